package coroutine.internal;

import a3.q_2;

public abstract class CoroutineDefaults {
  public static final q_2 DEFAULT;

  static {
    // The singleton is passed to s2.l_2.d with 3 before being published as DEFAULT.
    DefaultContext ctx = DefaultContext.INSTANCE;
    s2.l_2.d(3, ctx);
    DEFAULT = ctx;
  }
}
