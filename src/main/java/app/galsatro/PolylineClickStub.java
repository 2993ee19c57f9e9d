package app.galsatro;

import app.maps.stub.PolylineDelegateStub;

import markers.ListenerRegistry;

public final class PolylineClickStub extends PolylineDelegateStub {

    public final ListenerRegistry registry;

    public PolylineClickStub(ListenerRegistry polylineClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        this.registry = polylineClickListener;
    }

}
