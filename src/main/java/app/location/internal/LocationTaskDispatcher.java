/*
 * Serves one of several roles, chosen by its type code and payload: delivering a location
 * notification to a listener in dispatch, sending a location settings request to the fused
 * location service in accept, or holding the ListenerHolder of a registration. Each method casts
 * payload to the type its role expects.
 */
package app.location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import client.RemoteClient;
import app.common.Preconditions;
import it.mic.radar.MainActivity;
import locationapi.LocationCallbacks;
import locationapi.SettingsRequest;
import listeners.LocationListenerImpl;

import java.util.List;
import delegates.ParcelHelper;

public final class LocationTaskDispatcher implements RemoteCall, LocationHolder, ListenerHolder.Notifier {

    /**
     * Fixed at construction; only dispatch reads it.
     */
    public final int type;
    public Object payload;

    public LocationTaskDispatcher(Parcelable parcelable, int i) {
        this.type = i;
        this.payload = parcelable;
    }

    public LocationTaskDispatcher(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    /**
     * Calls clear() on the old holder before replacing it; passing the current holder does nothing.
     */
    @Override
    public final synchronized void setRequestListener(ListenerHolder holder) {
        ListenerHolder currentHolder = (ListenerHolder) this.payload;
        if (currentHolder != holder) {
            currentHolder.clear();
            this.payload = holder;
        }
    }

    /**
     * Chooses the notification by type: 2 forwards the newest location to the main activity, 3
     * does nothing, 4 unregisters the callback stub's holder, and 5 calls onLocationChanged with
     * the stored Location.
     */
    public final void dispatch(Object obj) {
        switch (this.type) {
            case 2: {
                LocationCallbacks callbacks = (LocationCallbacks) obj;
                LocationResult locationResult = (LocationResult) this.payload;
                LocationListenerImpl listenerImpl = (LocationListenerImpl) callbacks;
                List list = locationResult.locations;
                int size = list.size();
                Location location = null;
                // The last entry of the result list is the newest one; with locations A, B, C the
                // activity gets C, and an empty list passes null.
                if (size != 0) {
                    location = (Location) list.get(size - 1);
                }
                MainActivity.handleLocationUpdate(listenerImpl.activity, location);
                return;
            }
            case 3: {
                LocationCallbacks callbacks = (LocationCallbacks) obj;
                return;
            }
            case 4: {
                LocationCallbacks callbacks = (LocationCallbacks) obj;
                ((LocationCallbackStub) this.payload).holder.unregister();
                return;
            }
            case 5:
                ((LocationListener) obj).onLocationChanged((Location) this.payload);
                return;
            default: {
                LocationListener listener = (LocationListener) obj;
                ((AbstractCallbackStub) this.payload).getClass();
                throw null;
            }
        }
    }

    @Override
    public final void accept(RemoteClient client, Object obj) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        SettingsRequest settingsRequest = (SettingsRequest) this.payload;
        // When no settings request was given, checkArgument fails before anything is sent.
        Preconditions.checkArgument(settingsRequest != null, "locationSettingsRequest can't be null");
        FusedLocationProxy proxy = (FusedLocationProxy) ((LocationClientImpl) client).getService();
        SettingsCallbackStub callbackStub = new SettingsCallbackStub(taskCompletionSource);
        Parcel data = proxy.obtainData();
        ParcelHelper.writeParcelable(data, settingsRequest);
        data.writeStrongBinder(callbackStub);
        data.writeString(null);
        proxy.transact(data, 63);
    }

    @Override
    public final synchronized ListenerHolder getRequestListener() {
        return (ListenerHolder) this.payload;
    }

    @Override
    public final void unregister() {
    }
}
