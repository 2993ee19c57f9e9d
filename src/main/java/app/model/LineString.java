package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A LineString object. A LineString consists of a series of line segments formed between
 * an arbitrary number of coordinates.
 */
public abstract class LineString implements Geometry {
    /**
     * Stored as given, with no null check, unlike Point; a null list prints "null".
     */
    public final List coordinates;

    /**
     * Creates a LineString object
     *
     * @param coordinates specifies an arbitrary number of coordinates.
     */
    public LineString(ArrayList coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public final String getGeometryType() {
        return "LineString";
    }

    @Override
    public final String toString() {
        // Delegates to the list's own toString for the coordinate text.
        return "LineString{\n coordinates=" + coordinates + "\n}\n";
    }

}
