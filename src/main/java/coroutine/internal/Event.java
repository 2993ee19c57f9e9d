package coroutine.internal;

/** What an EventFilter looks at. */
public interface Event {
}
