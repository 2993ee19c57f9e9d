package app.model;

import java.util.List;

/** A polygon given by its outer ring. */
public final class Polygon implements SimpleGeometry {
    public final List coordinates;

    public Polygon(List coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String getGeometryType() {
        return "Polygon";
    }
}
