/*
 * Groups the measurement code's SharedPreferences, a flag configuration looked up by app id and
 * flag name, and a logger that writes warnings under the tag Measurement.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The measurement runtime's stored preferences, flag config and log. */
public final class MeasurementRuntime {
    public final Core core = new Core();
    private final SharedPreferences preferences;
    private final Logs log = new Logs();

    public MeasurementRuntime(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Logs getLog() {
        return log;
    }

    public static final class Core {
        public final Config config = new Config();
    }

    /** Flag values set per app id (null for all apps); unset flags keep their default. */
    public static final class Config {
        public final Map<String, Boolean> values = new HashMap<>();

        public boolean isEnabled(String appId, Flags flag) {
            // The key joins app id and flag name with a slash. For app "x" and BUNDLE_ARRAY_VALUES
            // the key is "x/measurement.rb.attribution.bundle_array_values", and when nothing is
            // stored under it the result is the default, false. A null app id builds the key
            // "null/...".
            Boolean value = values.get(appId + "/" + flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    public static final class Logs {
        public final Logger warnings = new Logger();
    }

    public static final class Logger {
        public void logMessage(String message) {
            Log.w("Measurement", message);
        }

        public void logValue(Object value, String message) {
            // String concatenation prints a null value as "null".
            Log.w("Measurement", message + ": " + value);
        }
    }
}
