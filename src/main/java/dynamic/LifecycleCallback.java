package dynamic;

// A lifecycle step that waits for the map fragment delegate.
public interface LifecycleCallback {
    int getLevel();

    void onReady();
}
