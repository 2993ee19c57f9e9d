package overlay;

/** A ground overlay on the map. The track KML that LayerParser reads holds none, so no layer draws one. */
public final class ImageOverlay {
}
