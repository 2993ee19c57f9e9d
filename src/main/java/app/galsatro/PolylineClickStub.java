/*
 * Pairs the IOnPolylineClickListener descriptor, handed to the superclass, with the MarkerManager
 * kept in the final registry field.
 */
package app.galsatro;

import app.maps.stub.PolylineDelegateStub;

import markers.MarkerManager;

public final class PolylineClickStub extends PolylineDelegateStub {

    public final MarkerManager registry;

    public PolylineClickStub(MarkerManager polylineClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        this.registry = polylineClickListener;
    }

}
