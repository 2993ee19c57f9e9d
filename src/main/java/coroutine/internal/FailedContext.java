/*
 * CoroutineContext wrapper that pairs a context with a Throwable cause. fold, get, minusKey and
 * plus all delegate to the wrapped context, so the contexts returned by minusKey and plus no
 * longer carry the cause.
 */
package coroutine.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
  public final Throwable cause;

  public final CoroutineContext context;

  public FailedContext(CoroutineContext context, Throwable cause) {
    this.cause = cause;
    this.context = context;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return context.fold(initial, operation);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return context.get(key);
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    return context.minusKey(key);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return this.context.plus(context);
  }
}
