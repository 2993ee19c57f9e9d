package coroutine.internal;

import kotlin.coroutines.Continuation;
import w.q_2;

/**
 * Holds a shared empty array and one marker instance labelled NULL.
 */
public abstract class ContextConstants {
    public static final Continuation[] EMPTY = new Continuation[0];
    public static final q_2 NULL_MARKER = new q_2("NULL");
}
