package app.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * A Feature is a container for some data. A Feature holds a {@link Geometry}, an id and its
 * properties. Each property is a name/value pair of String objects.
 */
public abstract class Feature extends Observable{

    /**
     * Holds the geometry exactly as passed in; no copy or null check is made.
     */
    public final Geometry geometry;
    public final String id;
    /**
     * The caller's map is stored without copying, so later changes to it show through here.
     */
    public final Map properties;

    public Feature(Geometry geometry, String id, HashMap properties) {
        this.geometry = geometry;
        this.id = id;
        this.properties = properties;
    }
    /**
     * Gets a property of a feature.
     *
     * @param propertyName the name of the property.
     * @return the value of the property, or null if it does not exist.
     */
    public final String getProperty(String propertyName) {
        // Values are cast to String, so a non-String value throws ClassCastException.
        return (String) properties.get(propertyName);
    }



}
