package app.maps.tiles;

/** The payload a ValueHolder wraps. */
public interface Payload {
}
