package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks for parameters and platform-call results. */
public class KotlinPreconditions {
    public static void checkNotNull(Object o, String paramName) {
        Intrinsics.checkNotNullParameter(o, paramName);
    }

    public static void checkExpressionNotNull(Object o, String expression) {
        Intrinsics.checkNotNullExpressionValue(o, expression);
    }
}
