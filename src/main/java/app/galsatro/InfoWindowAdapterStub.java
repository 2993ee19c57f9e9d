/*
 * Pairs the IInfoWindowAdapter descriptor with a MarkerManager stored as the InfoWindowProvider
 * adapter, so MarkerManager must implement that interface.
 */
package app.galsatro;

import app.maps.stub.ViewStub;

import markers.MarkerManager;

public final class InfoWindowAdapterStub extends ViewStub {

    public final InfoWindowProvider adapter;

    public InfoWindowAdapterStub(MarkerManager infoWindowAdapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.adapter = infoWindowAdapter;
    }
}
