package app.galsatro;

import app.maps.stub.RemoveListenerStub;

import markers.ListenerRegistry;

public final class InfoWindowLongClickStub extends RemoveListenerStub {

    public final ListenerRegistry registry;

    public InfoWindowLongClickStub(ListenerRegistry registry) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.registry = registry;
    }
}
