package app.model;

import java.util.ArrayList;

/**
 * A container for a list of geometries.
 */
public abstract class MultiGeometry implements Geometry {

    /**
     * Public and non-final with no constructor, so it stays null until assigned.
     */
    public ArrayList geometries;

    @Override
    public final String getGeometryType() {
        return "MultiGeometry";
    }

}
