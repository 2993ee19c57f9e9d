package locationapi;

/** Told when a location call has completed. */
public interface CompletionCallback {
    void onComplete();
}
