package app.location.internal;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

import client.RemoteClient;

/** Connection to Play services' location service; keeps the callback registered for each listener key. */
public final class LocationClientImpl extends RemoteClient {
    private final HashMap<ListenerHolder.ListenerKey, LocationCallbackStub> callbacks = new HashMap<>();

    public LocationClientImpl(Context context) {
        super(context, "com.google.android.gms.location.internal.GoogleLocationManagerService.START");
    }

    @Override
    protected Object createService(IBinder binder) {
        return new FusedLocationProxy(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }

    /**
     * Registers a callback that hands each location result to the holder's listener; a listener
     * registered again keeps its callback, which then reaches it through the new holder.
     */
    public final void requestUpdates(LocationHolder holder, LocationRequest request, TaskCompletionSource source) {
        LocationCallbackStub callback = callbacks.get(holder.getRequestListener().key);
        if (callback == null) {
            callback = new LocationCallbackStub(holder);
            callbacks.put(holder.getRequestListener().key, callback);
        } else {
            callback.holder.setRequestListener(holder.getRequestListener());
        }
        ((FusedLocationProxy) getService()).requestLocationUpdates(new PendingRequest(1, callback, null, null, null), request, new StatusCallbackRequest(null, source));
    }

    /**
     * Removes the key's callback; the service is told only while the callback is still active there.
     * The task gives false when no callback is registered under the key.
     */
    public final void removeListener(ListenerHolder.ListenerKey key, boolean active, TaskCompletionSource source) {
        LocationCallbackStub callback = callbacks.remove(key);
        if (callback == null || !active) {
            source.setResult(callback != null);
            return;
        }
        ((FusedLocationProxy) getService()).removeLocationUpdates(new PendingRequest(1, callback, null, null, null), new StatusCallbackRequest(Boolean.TRUE, source));
    }
}
