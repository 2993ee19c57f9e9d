package app.galsatro;

import overlay.ListenerKey;

// Usado pelo InfoWindowClickStub.
public interface InfoWindowClickListener {
    void onInfoWindowClick(ListenerKey marker);
}
