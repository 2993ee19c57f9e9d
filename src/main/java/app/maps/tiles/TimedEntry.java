/*
 * Immutable pair of a long timestamp and a DropReason entry.
 */
package app.maps.tiles;

public final class TimedEntry {
   public final long timestamp;
   public final DropReason entry;

   public TimedEntry(long timestamp, DropReason entry) {
      this.timestamp = timestamp;
      this.entry = entry;
   }
}
