package state;

import android.location.Location;

/** The last known location, shared by the activity, the location callback and the map. */
public final class LastLocationHolder {
    public static Location lastLocation;
}
