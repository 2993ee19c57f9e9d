package mapmodel;

import delegates.PolylineDelegate;

// A polyline on the map.
public final class Polyline {
    public final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
