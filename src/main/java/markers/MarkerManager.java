/*
 * Owns one map's marker collections. It registers itself with the map for marker clicks,
 * info-window clicks and info windows, and on each callback looks the marker up in entries and
 * passes the call to that marker's collection. Collections add entries as they add markers, and
 * Renderer removes them with the markers. A callback for a marker that no collection owns is
 * dropped or answered with null.
 */
package markers;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import app.galsatro.InfoWindowAdapterStub;
import app.galsatro.InfoWindowClickListener;
import app.galsatro.InfoWindowClickStub;
import app.galsatro.InfoWindowProvider;
import app.galsatro.MarkerClickStub;
import app.maps.stub.GoogleMapProxy;
import app.maps.tiles.ExecutionScope;

import binder.ProxyBase;
import binder.StubBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.ParcelHelper;

import java.util.HashMap;

import overlay.Marker;

/**
 * The map's objects by collection (entries: object to MarkerCollection). For markers (kind 1) it takes the
 * map's marker clicks, info windows and info-window clicks and hands each to the marker's collection.
 */
public final class MarkerManager implements InfoWindowClickListener, InfoWindowProvider {
    public final ExecutionScope map;
    public final HashMap entries = new HashMap();

    public MarkerManager(ExecutionScope map, int kind) {
        this.map = map;
        // Only kind 1 registers the listeners; with any other kind none is set here.
        if (kind == 1) {
            setListener(30, new MarkerClickStub(this));
            setListener(32, new InfoWindowClickStub(this));
            setListener(33, new InfoWindowAdapterStub(this));
        }
    }

    /**
     * Sends the listener's binder to the map proxy under the given code: 30 for marker clicks, 32
     * for info-window clicks, 33 for the info-window adapter. A remote failure becomes an
     * unchecked RuntimeRemoteException.
     */
    private void setListener(int code, StubBase listener) {
        try {
            ProxyBase proxy = (GoogleMapProxy) map.parent;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeStrongInterface(data, listener);
            proxy.transactVoid(data, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void removeFromMap(Object marker) {
        ((Marker) marker).remove();
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        MarkerCollection entry = (MarkerCollection) entries.get(marker);
        if (entry != null && entry.markerClickListener != null) {
            entry.markerClickListener.onInfoWindowClick(marker);
        }
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        MarkerCollection entry = (MarkerCollection) entries.get(marker);
        // Null when the marker belongs to no collection or its collection has no adapter.
        return entry == null || entry.infoWindowAdapter == null ? null : entry.infoWindowAdapter.getInfoWindow(marker);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        MarkerCollection entry = (MarkerCollection) entries.get(marker);
        return entry == null || entry.infoWindowAdapter == null ? null : entry.infoWindowAdapter.getInfoContents(marker);
    }
}
