/*
 * Groups the markers added through one map under a shared info-window adapter and click listener,
 * keeping them in insertion order.
 */
package markers;

import app.galsatro.InfoWindowClickListener;
import app.galsatro.InfoWindowProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import overlay.Marker;
import overlay.MarkerOptions;

/** A collection of markers with its own info-window adapter and info-window click listener. */
public final class MarkerCollection {
    public final MarkerManager manager;
    public final Set markers = new LinkedHashSet();
    public InfoWindowProvider infoWindowAdapter;
    public InfoWindowClickListener markerClickListener;

    public MarkerCollection(MarkerManager manager) {
        this.manager = manager;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = manager.map.addMarker(options);
        markers.add(marker);
        // The manager finds a marker's collection through this entry; without it the marker's info
        // windows and clicks reach no collection.
        manager.entries.put(marker, this);
        return marker;
    }
}
