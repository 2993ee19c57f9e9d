package app.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A geometry placed at a single {@link LatLng}.
 */
public abstract class Point implements Geometry {

    public final LatLng coordinates;

    /**
     * Creates a Point object from a {@link LatLng} object.
     *
     * @param coordinates The {@link LatLng} that the Point should be marked at; must not be null.
     */
    public Point(LatLng coordinates) {
        // Checked before the final field is set, so no Point ever holds null coordinates.
        if (coordinates == null) {
            throw new IllegalArgumentException("Coordinates cannot be null");
        }
        this.coordinates = coordinates;
    }

    @Override
    public final String getGeometryType() {
        return "Point";
    }

    @Override
    public final String toString() {
        // Relies on LatLng's toString for the coordinate text.
        return "Point{\n coordinates=" + coordinates + "\n}\n";
    }

}
