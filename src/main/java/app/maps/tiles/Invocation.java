/*
 * Immutable record of an invocation's TimeRange source, argument list, ValueHolder context and
 * name, each stored as given without copying.
 */
package app.maps.tiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Invocation {
   public static final int DEFAULT_FLAGS;
   public final TimeRange source;
   public final List arguments;
   public final ValueHolder context;
   public final String name;

   static {
      // DEFAULT_FLAGS is always 0.
      DEFAULT_FLAGS = 0;
      Collections.unmodifiableList(new ArrayList());
   }

   public Invocation(TimeRange source, List arguments, ValueHolder context, String name) {
      this.source = source;
      this.arguments = arguments;
      this.context = context;
      this.name = name;
   }
}
