package coroutine.internal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The default emit function: hands the value and continuation to the collector. */
public final class DefaultContext implements Function3 {
    public static final DefaultContext INSTANCE = new DefaultContext();

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        return ((Function2) collector).invoke(value, continuation);
    }
}
