/*
 * Pairs the IOnInfoWindowClickListener descriptor with a MarkerManager stored as an
 * InfoWindowClickListener, so MarkerManager must implement that interface.
 */
package app.galsatro;

import app.maps.stub.ClickListenerStub;

import markers.MarkerManager;

public final class InfoWindowClickStub extends ClickListenerStub {

    public final InfoWindowClickListener listener;

    public InfoWindowClickStub(MarkerManager infoWindowClickListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.listener = infoWindowClickListener;
    }
}
