package app.galsatro;

import app.maps.stub.ListenerRemovalStub;

import registry.ListenerRegistry;

public final class MarkerDragStub extends ListenerRemovalStub {

    public final MarkerDragListener listener;

    public MarkerDragStub(ListenerRegistry markerDragListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.listener = markerDragListener;
    }
}
