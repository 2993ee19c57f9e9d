package mapmodel;

import delegates.PolygonDelegate;

// A polygon on the map.
public final class PolygonKey {
    public final PolygonDelegate delegate;

    public PolygonKey(PolygonDelegate delegate) {
        this.delegate = delegate;
    }
}
