/*
 * Pairs the IOnGroundOverlayClickListener descriptor, handed to the superclass, with the
 * MarkerManager passed in, which is kept in the final registry field.
 */
package app.galsatro;

import mapstub.GroundOverlayDelegateStub;

import markers.MarkerManager;

public final class GroundOverlayClickStub extends GroundOverlayDelegateStub {

    public final MarkerManager registry;

    public GroundOverlayClickStub(MarkerManager groundOverlayClickListener) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 3);
        this.registry = groundOverlayClickListener;
    }

}
