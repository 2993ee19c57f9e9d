package runtime;

/** Base of the Kotlin-style utility classes. */
public abstract class CoroutineUtils {
}
