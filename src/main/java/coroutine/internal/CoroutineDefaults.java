package coroutine.internal;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineDefaults {
  public static final Function3 DEFAULT;

  static {
    // The singleton is passed to TypeIntrinsics.beforeCheckcastToFunctionOfArity with 3 before being published as DEFAULT.
    DefaultContext ctx = DefaultContext.INSTANCE;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(ctx, 3);
    DEFAULT = ctx;
  }
}
