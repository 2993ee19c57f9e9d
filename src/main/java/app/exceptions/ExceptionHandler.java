package app.exceptions;

import kotlin.coroutines.CoroutineContext;

/** A context element that handles uncaught exceptions. */
public interface ExceptionHandler extends CoroutineContext.Element {
}
