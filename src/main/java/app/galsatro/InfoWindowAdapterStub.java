package app.galsatro;

import app.maps.stub.ViewStub;

import markers.ListenerRegistry;

public final class InfoWindowAdapterStub extends ViewStub {

    public final InfoWindowProvider adapter;

    public InfoWindowAdapterStub(ListenerRegistry infoWindowAdapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.adapter = infoWindowAdapter;
    }
}
