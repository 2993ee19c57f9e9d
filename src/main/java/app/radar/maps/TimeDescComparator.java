/*
 * Sorts WeatherMapEntry objects by time in descending order by swapping the arguments to
 * Long.compare.
 */
package app.radar.maps;

import java.util.Comparator;

// Orders entries newest first.
public final class TimeDescComparator
implements Comparator<WeatherMapEntry> {
    public TimeDescComparator() {
    }

    @Override
    public final int compare(WeatherMapEntry first, WeatherMapEntry second) {
        return Long.compare(second.time, first.time);
    }
}
