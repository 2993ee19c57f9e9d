package app.galsatro;

import app.maps.stub.CameraListenerStub;

import registry.ListenerRegistry;

public final class MarkerClickStub extends CameraListenerStub {
    public final MarkerClickListener listener;

    public MarkerClickStub(ListenerRegistry markerClickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.listener = markerClickListener;
    }
}
