/*
 * Callback that receives the Marker whose info window was clicked.
 */
package app.galsatro;

import overlay.Marker;

// Usado pelo InfoWindowClickStub.
public interface InfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
}
