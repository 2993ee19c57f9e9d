package util;

/** The animation-frequency rule shared by the settings screen and the map. */
public final class SettingsUtils {

    /** The seek bar's bounds and step in preferences.xml, in milliseconds. */
    public static final int MIN_MILLIS = 100;
    public static final int MAX_MILLIS = 5000;
    public static final int STEP_MILLIS = 100;

    private SettingsUtils() {
    }

    /** The seek bar's stored value is the interval in milliseconds, rounded to the bar's step and kept within its bounds. */
    public static int frequencyToMillis(int value) {
        int millis = Math.round(value / (float) STEP_MILLIS) * STEP_MILLIS;
        return Math.max(MIN_MILLIS, Math.min(MAX_MILLIS, millis));
    }
}
