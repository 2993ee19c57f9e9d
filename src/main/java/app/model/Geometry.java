package app.model;

/**
 * Geometry interface.
 */
public interface Geometry {
    /**
     * Returns the geometry type
     *
     * @return the geometry type.
     */
    String getGeometryType();


}
