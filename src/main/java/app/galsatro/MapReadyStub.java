/*
 * Pairs the IOnMapReadyCallback descriptor with the MapReadyCallback that
 * FragmentMapDelegate.requestMap wraps and sends as a strong interface.
 */
package app.galsatro;

import app.maps.stub.MapDelegateStub;

// Stub do IOnMapReadyCallback.
public final class MapReadyStub extends MapDelegateStub {

    public final MapReadyCallback callback;

    public MapReadyStub(MapReadyCallback mapReadyCallback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.callback = mapReadyCallback;
    }
}
