package app.galsatro;

import app.maps.stub.ClickListenerStub;

import markers.ListenerRegistry;

public final class InfoWindowClickStub extends ClickListenerStub {

    public final InfoWindowClickListener listener;

    public InfoWindowClickStub(ListenerRegistry infoWindowClickListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.listener = infoWindowClickListener;
    }
}
