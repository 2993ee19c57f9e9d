/*
 * Shared formatting helpers: a month-day timestamp format with milliseconds in Locale.ROOT, a
 * reusable StringBuilder, and appendDuration, which writes a millisecond count as compact units
 * such as 1d1h1m1s1ms for 90061001.
 */
package app.location.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormatUtil {

    public static final SimpleDateFormat timeFormat;

    public static final StringBuilder sharedBuilder;

    static {
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        sharedBuilder = new StringBuilder(0x21);
    }

    public static void appendDuration(long millis, StringBuilder sb) {
        if(millis == 0L) {
            sb.append("0s");
            return;
        }

        // Reserves room for the longest output up front, so the appends below need not grow the
        // buffer again.
        sb.ensureCapacity(sb.length() + 27);
        int wasMinValue = 0;
        if(millis < 0L) {
            sb.append("-");
            if(millis != Long.MIN_VALUE) {
                // Negating Long.MIN_VALUE would overflow back to itself, so that one value is
                // clamped instead.
                millis = -millis;
            }
            else {
                millis = Long.MAX_VALUE;
                wasMinValue = 1;
            }
        }

        // Each unit is written only when at least one of it remains, so zero units are left out:
        // 3600500 gives 1h500ms and -1500 gives -1s500ms.
        if(millis >= 86400000L) {
            sb.append(millis / 86400000L);
            sb.append("d");
            millis %= 86400000L;
        }

        // Long.MIN_VALUE was clamped to MAX_VALUE, whose remainder after whole days is one too small
        if(1 == wasMinValue) {
            millis = 25975808L;
        }

        if(millis >= 3600000L) {
            sb.append(millis / 3600000L);
            sb.append("h");
            millis %= 3600000L;
        }

        if(millis >= 60000L) {
            sb.append(millis / 60000L);
            sb.append("m");
            millis %= 60000L;
        }

        if(millis >= 1000L) {
            sb.append(millis / 1000L);
            sb.append("s");
            millis %= 1000L;
        }

        if(millis > 0L) {
            sb.append(millis);
            sb.append("ms");
        }
    }
}
