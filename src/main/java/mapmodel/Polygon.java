package mapmodel;

import delegates.PolygonDelegate;

// A polygon on the map.
public final class Polygon {
    public final PolygonDelegate delegate;

    public Polygon(PolygonDelegate delegate) {
        this.delegate = delegate;
    }
}
