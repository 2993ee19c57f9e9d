package a3;

import kotlin.jvm.functions.Function3;

/** A function of three arguments. */
public interface q_2 extends Function3 {
}
