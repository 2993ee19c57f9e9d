package app.galsatro;

import app.maps.stub.RemoveListenerStub;

import registry.ListenerRegistry;

public final class InfoWindowLongClickStub extends RemoveListenerStub {

    public final ListenerRegistry listener;

    public InfoWindowLongClickStub(ListenerRegistry infoWindowClickListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.listener = infoWindowClickListener;
    }
}
