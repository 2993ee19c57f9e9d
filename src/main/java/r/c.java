package r;

/** A clock: a() reads the current time in milliseconds. */
public interface c {
    long a();
}
