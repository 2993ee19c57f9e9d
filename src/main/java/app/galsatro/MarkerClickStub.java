/*
 * Pairs the IOnMarkerClickListener descriptor, handed to the superclass, with the MarkerManager
 * kept in the final registry field.
 */
package app.galsatro;

import app.maps.stub.CameraListenerStub;

import markers.MarkerManager;

public final class MarkerClickStub extends CameraListenerStub {
    public final MarkerManager registry;

    public MarkerClickStub(MarkerManager markerClickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.registry = markerClickListener;
    }
}
