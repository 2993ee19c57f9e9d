package app.galsatro;

import app.maps.stub.ListenerRemovalStub;

import markers.ListenerRegistry;

public final class MarkerDragStub extends ListenerRemovalStub {

    public final ListenerRegistry registry;

    public MarkerDragStub(ListenerRegistry markerDragListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.registry = markerDragListener;
    }
}
