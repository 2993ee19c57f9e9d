package app.galsatro;

import mapstub.GroundOverlayDelegateStub;

import markers.ListenerRegistry;

public final class GroundOverlayClickStub extends GroundOverlayDelegateStub {

    public final ListenerRegistry registry;

    public GroundOverlayClickStub(ListenerRegistry groundOverlayClickListener) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 3);
        this.registry = groundOverlayClickListener;
    }

}
