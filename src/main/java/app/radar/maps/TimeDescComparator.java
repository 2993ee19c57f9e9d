package app.radar.maps;

import java.util.Comparator;

// Orders entries newest first.
public final class TimeDescComparator
implements Comparator<WeatherMapEntry> {
    public TimeDescComparator() {
    }

    @Override
    public final int compare(WeatherMapEntry weatherMapEntry, WeatherMapEntry weatherMapEntry2) {
        // Arguments are swapped so larger timestamps sort first; Long.compare avoids subtraction
        // overflow.
        return Long.compare(weatherMapEntry2.time, weatherMapEntry.time);
    }
}
