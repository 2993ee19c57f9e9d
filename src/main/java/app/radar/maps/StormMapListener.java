package app.radar.maps;

/**
 * The map screen that the radar and storm loaders report back to.
 */
public interface StormMapListener {
}
