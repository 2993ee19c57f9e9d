package app.maps.tiles;

/** Why an entry was dropped, as a TimedEntry records it. */
public interface DropReason {
}
