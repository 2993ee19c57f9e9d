/*
 * Handles the camera-idle callback by asking the map delegate for its current CameraPosition and
 * recording it in three places: the fragment, LastLocationHolder and shared preferences. The
 * request goes back through the GoogleMapProxy held as the parent of fragment.googleMap, so
 * MapDelegateStub must have installed that scope before this callback arrives. The zoom is saved
 * as a float key, and the target's latitude and longitude as string keys.
 */
package app.maps.stub;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.galsatro.CameraIdleStub;
import app.maps.tiles.ExecutionScope;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import state.LastLocationHolder;

import binder.ProxyBase;
import binder.StubBase;

public abstract class CameraPositionStub extends StubBase {

    public CameraPositionStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                // Reaches the fragment through the CameraIdleStub subclass's listener, so the cast
                // fails for any other subclass.
                MappaGoogleFragment fragment = ((CameraIdleStub)this).listener.fragment;
                ExecutionScope map = fragment.googleMap;
                CameraPosition position;

                try {
                    ProxyBase mapProxy = (GoogleMapProxy) map.parent;
                    Parcel reply = mapProxy.transactWithReply(mapProxy.obtainData(), 1);
                    Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
                    // The reply starts with a flag int. A value of 0 means no position was sent
                    // and gives null; any other value means a CameraPosition follows, read by its
                    // CREATOR.
                    position = reply.readInt() == 0 ? null
                            : creator.createFromParcel(reply);
                    // Recycled only after the position has been read, so nothing after this line
                    // may read the reply.
                    reply.recycle();
                } catch (RemoteException e) {
                    // onTransact cannot throw RemoteException, so it is rethrown unchecked and
                    // ends the transaction.
                    throw new RuntimeRemoteException(e);
                }

                // Remember the camera state and persist it
                fragment.cameraPosition = position;
                fragment.currentZoom = position.zoom;
                fragment.preferences.edit().putFloat("PREF_ZOOM_ATTUALE", fragment.currentZoom).apply();
                Location location = new Location("");
                location.setLatitude(fragment.cameraPosition.target.latitude);
                location.setLongitude(fragment.cameraPosition.target.longitude);
                // Only the target's latitude and longitude are set on this Location. It becomes
                // the shared last location that MapDelegateStub uses to recenter the camera on the
                // next map-ready callback.
                LastLocationHolder.lastLocation = location;
                // Both coordinates go in one edit and one apply. String.valueOf keeps the full
                // double value, which putFloat would narrow.
                fragment.preferences.edit().putString("PREF_POSIZIONE_LAT", String.valueOf(fragment.cameraPosition.target.latitude))
                        .putString("PREF_POSIZIONE_LON", String.valueOf(fragment.cameraPosition.target.longitude)).apply();

                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
