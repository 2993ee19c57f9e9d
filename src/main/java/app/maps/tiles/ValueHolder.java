/*
 * Immutable wrapper holding a single Payload value as given.
 */
package app.maps.tiles;

public final class ValueHolder {
   public final Payload value;

   public ValueHolder(Payload value) {
      this.value = value;
   }
}
