package app.model;

/**
 * A geometry that is not a collection of other geometries.
 */
public interface SimpleGeometry extends Geometry {

}
