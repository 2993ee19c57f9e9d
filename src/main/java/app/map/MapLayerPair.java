package app.map;

import overlay.TileLayer;

/**
 * Two mutable slots, both null until they are assigned.
 */
public final class MapLayerPair {
    public TileLayer first;
    public TileLayer second;
}
