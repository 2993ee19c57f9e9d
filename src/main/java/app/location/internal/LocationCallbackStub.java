/*
 * Binder stub for the location callback interface that, on completion, posts a
 * LocationTaskDispatcher built from itself to the holder's request listener.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

import locationapi.LocationCallbackBase;

public final class LocationCallbackStub extends LocationCallbackBase {
    public final LocationHolder holder;

    public LocationCallbackStub(LocationHolder holder) {
        super("com.google.android.gms.location.ILocationCallback", 2);
        this.holder = holder;
    }

    @Override
    public final void dispatchCompletion() {
        // Looked up at dispatch time, so a listener replaced through setRequestListener is the one
        // notified.
        ListenerHolder requestListener = this.holder.getRequestListener();
        LocationTaskDispatcher notifyTask = new LocationTaskDispatcher(this, 4);
        requestListener.notifyListener(notifyTask);
    }
}
