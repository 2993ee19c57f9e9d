/*
 * Pairs the IOnPolygonClickListener descriptor, handed to the superclass, with the MarkerManager
 * kept in the final registry field.
 */
package app.galsatro;

import app.maps.stub.PolygonDelegateStub;

import markers.MarkerManager;

public final class PolygonClickStub extends PolygonDelegateStub {

    public final MarkerManager registry;

    public PolygonClickStub(MarkerManager polygonClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        this.registry = polygonClickListener;
    }

}
