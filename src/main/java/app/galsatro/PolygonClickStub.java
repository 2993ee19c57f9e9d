package app.galsatro;

import app.maps.stub.PolygonDelegateStub;

import registry.ListenerRegistry;

public final class PolygonClickStub extends PolygonDelegateStub {

    public final ListenerRegistry listener;

    public PolygonClickStub(ListenerRegistry polygonClickListener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        this.listener = polygonClickListener;
    }

}
