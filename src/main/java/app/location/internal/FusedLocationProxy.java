/*
 * Binder proxy to the fused location service: each method packs its arguments into a fresh data
 * parcel and sends it with a fixed transaction code.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import binder.ProxyBase;
import delegates.ParcelHelper;

public final class FusedLocationProxy extends ProxyBase {
    public final void flushLocations(LocationUpdateData updateData) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, updateData);
        transact(data, 59);
    }

    /**
     * The write order is the pending request, then the location request, then the callback binder;
     * the receiving side must read the fields in the same order.
     */
    public final void requestLocationUpdates(PendingRequest pendingRequest, LocationRequest locationRequest, StatusCallbackRequest callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, pendingRequest);
        ParcelHelper.writeParcelable(data, locationRequest);
        data.writeStrongBinder(callback);
        transact(data, 88);
    }

    /**
     * Same layout as requestLocationUpdates without the location request.
     */
    public final void removeLocationUpdates(PendingRequest pendingRequest, StatusCallbackRequest callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, pendingRequest);
        data.writeStrongBinder(callback);
        transact(data, 89);
    }

    public FusedLocationProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
