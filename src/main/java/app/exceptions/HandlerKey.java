package app.exceptions;

import kotlin.coroutines.CoroutineContext;

/** The key the exception handler is stored under in a context. */
public final class HandlerKey implements CoroutineContext.Key<ExceptionHandler> {
    public static final HandlerKey INSTANCE = new HandlerKey();
}
