/*
 * Immutable pair of long bounds, stored without checking their order.
 */
package app.maps.tiles;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
