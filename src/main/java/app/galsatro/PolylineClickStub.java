package app.galsatro;

import app.maps.stub.PolylineDelegateStub;

import registry.ListenerRegistry;

public final class PolylineClickStub extends PolylineDelegateStub {

    public final ListenerRegistry listener;

    public PolylineClickStub(ListenerRegistry polylineClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        this.listener = polylineClickListener;
    }

}
