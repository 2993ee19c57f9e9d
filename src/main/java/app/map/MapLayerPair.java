/*
 * Mutable holder for two tile overlays, each null until assigned.
 */
package app.map;

import overlay.TileOverlay;

public final class MapLayerPair {
    public TileOverlay first;
    public TileOverlay second;
}
