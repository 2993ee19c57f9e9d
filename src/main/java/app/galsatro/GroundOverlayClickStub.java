package app.galsatro;

import mapstub.GroundOverlayDelegateStub;

import registry.ListenerRegistry;

public final class GroundOverlayClickStub extends GroundOverlayDelegateStub {

    public final ListenerRegistry listener;

    public GroundOverlayClickStub(ListenerRegistry groundOverlayClickListener) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 3);
        this.listener = groundOverlayClickListener;
    }

}
