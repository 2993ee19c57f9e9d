/*
 * Pairs a non-null DataSource with a mutable lastUpdated time, which starts at 0.
 */
package app.maps.tiles;

import app.data.DataSource;
import app.util.Checks;

public final class ObjectHolder {
   public long lastUpdated;
   public final Object source;

   public ObjectHolder(DataSource source) {
      Checks.checkNotNull(source);
      this.source = source;
   }
}
