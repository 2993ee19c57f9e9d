package markers;

import app.galsatro.InfoWindowClickListener;
import app.galsatro.InfoWindowProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import overlay.ListenerKey;
import overlay.ModuleContext;

/** A collection of markers with its own info-window adapter and info-window click listener. */
public final class ListenerEntry {
    public final ListenerRegistry manager;
    public final Set markers = new LinkedHashSet();
    public InfoWindowProvider infoWindowAdapter;
    public InfoWindowClickListener markerClickListener;

    public ListenerEntry(ListenerRegistry manager) {
        this.manager = manager;
    }

    public final ListenerKey addMarker(ModuleContext options) {
        ListenerKey marker = manager.map.addMarker(options);
        markers.add(marker);
        manager.entries.put(marker, this);
        return marker;
    }
}
