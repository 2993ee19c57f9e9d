package app.map;

import q0.s_2;

/**
 * Two mutable slots, both null until they are assigned.
 */
public final class MapLayerPair {
    public s_2 first;
    public s_2 second;
}
