package iterables;

import java.util.Collection;

import runtime.CoroutineUtils;
import app.checks.KotlinPreconditions;

public abstract class IterableUtilsKt extends CoroutineUtils {
    // Size of a collection, or 10 as a default estimate for other iterables
    public static int collectionSizeOrTen(Iterable iterable) {
        KotlinPreconditions.checkNotNull(iterable, "<this>");
        // Non-collection iterables are never traversed, so their real length never affects the
        // result.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
