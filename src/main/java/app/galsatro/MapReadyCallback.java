package app.galsatro;

// Implemented by whoever asks for the map; MapReadyStub hands the map over to it.
public interface MapReadyCallback {
}
