/*
 * Pairs the IOnInfoWindowLongClickListener descriptor, handed to the superclass, with the
 * MarkerManager kept in the final registry field.
 */
package app.galsatro;

import app.maps.stub.RemoveListenerStub;

import markers.MarkerManager;

public final class InfoWindowLongClickStub extends RemoveListenerStub {

    public final MarkerManager registry;

    public InfoWindowLongClickStub(MarkerManager registry) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.registry = registry;
    }
}
