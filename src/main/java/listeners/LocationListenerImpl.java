package listeners;

import it.mic.radar.MainActivity;
import locationapi.LocationCallbacks;

/** The activity's location callback: each location goes to MainActivity.handleLocationUpdate. */
public final class LocationListenerImpl implements LocationCallbacks {
    public final MainActivity activity;

    public LocationListenerImpl(MainActivity activity) {
        this.activity = activity;
    }
}
