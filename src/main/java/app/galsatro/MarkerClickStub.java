package app.galsatro;

import app.maps.stub.CameraListenerStub;

import markers.ListenerRegistry;

public final class MarkerClickStub extends CameraListenerStub {
    public final ListenerRegistry registry;

    public MarkerClickStub(ListenerRegistry markerClickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.registry = markerClickListener;
    }
}
