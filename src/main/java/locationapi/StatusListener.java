package locationapi;

/** Told when a location call is done. */
public interface StatusListener {
    void onDone();
}
