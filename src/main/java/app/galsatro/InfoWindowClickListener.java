package app.galsatro;

import model.ListenerKey;

// Usado pelo InfoWindowClickStub.
public interface InfoWindowClickListener {
    void onInfoWindowClick(ListenerKey marker);
}
