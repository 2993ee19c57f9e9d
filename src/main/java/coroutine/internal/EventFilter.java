/*
 * Contract: accepts tests an Event, and select returns the continuations matched to it.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;

public abstract class EventFilter {
  abstract public Continuation[] select(Event event);

  abstract public boolean accepts(Event event);
}
