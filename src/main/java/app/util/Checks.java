package app.util;

import app.common.Preconditions;

/** The null and empty checks of Preconditions, with a message-less null check. */
public final class Checks extends Preconditions {
    public static <T> T checkNotNull(T o) {
        return checkNotNull(o, "null reference");
    }

    public static <T> T notNull(T o, String message) {
        return checkNotNull(o, message);
    }
}
