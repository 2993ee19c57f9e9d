package app.context;

import kotlin.coroutines.CoroutineContext;

/** The context a failed coroutine ran in. */
public interface ExecutionContext extends CoroutineContext {
}
