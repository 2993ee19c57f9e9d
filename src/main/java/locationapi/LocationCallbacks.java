package locationapi;

/** Receives location results; its simple name is the type of the listener keys. */
public interface LocationCallbacks {
}
