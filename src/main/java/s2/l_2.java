package s2;

import kotlin.jvm.internal.TypeIntrinsics;

/** Checks that an object is a function taking the given number of arguments before it is cast to one. */
public final class l_2 {
    public static Object d(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
