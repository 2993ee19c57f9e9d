package mapmodel;

import delegates.PolylineDelegate;

// A polyline on the map.
public final class PolylineKey {
    public final PolylineDelegate delegate;

    public PolylineKey(PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
