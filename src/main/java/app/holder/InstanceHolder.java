package app.holder;

// Gives access to the object it holds.
public interface InstanceHolder {
    Object getInstance();
}
