/*
 * Pairs the IOnMarkerDragListener descriptor, handed to the superclass, with the MarkerManager
 * kept in the final registry field.
 */
package app.galsatro;

import app.maps.stub.ListenerRemovalStub;

import markers.MarkerManager;

public final class MarkerDragStub extends ListenerRemovalStub {

    public final MarkerManager registry;

    public MarkerDragStub(MarkerManager markerDragListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.registry = markerDragListener;
    }
}
