package app.galsatro;

import app.maps.stub.PolygonDelegateStub;

import markers.ListenerRegistry;

public final class PolygonClickStub extends PolygonDelegateStub {

    public final ListenerRegistry registry;

    public PolygonClickStub(ListenerRegistry polygonClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        this.registry = polygonClickListener;
    }

}
