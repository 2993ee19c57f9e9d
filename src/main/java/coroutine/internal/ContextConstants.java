/*
 * Shared constants: an empty Continuation array and a Symbol labelled NULL.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;

public abstract class ContextConstants {
    public static final Continuation[] EMPTY = new Continuation[0];
    public static final Symbol NULL_MARKER = new Symbol("NULL");
}
