// Stand-in for Play services' fused location service: the service side of the location binders.
// It answers the settings check (63), the last location (82) and the requests to add (88) and
// remove (89) updates through the app's callback binders, with the location it is given
// (setLocation) while the device's location is on (enabled).
package com.google.android.gms.location.internal;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Collections;

public final class GoogleLocationManagerService extends Service {
    public static final String ACTION = "com.google.android.gms.location.internal.GoogleLocationManagerService.START";
    /** Whether the device's location is on; while it is off the settings check asks for the settings dialog. */
    public boolean enabled = true;
    private Location location;
    private final ArrayList<IBinder> callbacks = new ArrayList<>();
    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            return handle(code, data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The device's new location, delivered at once to every registered callback while location is on. */
    public void setLocation(Location location) throws RemoteException {
        this.location = location;
        for (IBinder callback : new ArrayList<>(callbacks)) {
            deliver(callback);
        }
    }

    private boolean handle(int code, Parcel data) throws RemoteException {
        Parcel answer;
        switch (code) {
            case 63:
                // The settings request, the callback, a package name.
                skipObject(data);
                answer = start("com.google.android.gms.location.internal.ISettingsCallbacks");
                answer.writeInt(1);
                int header = SafeParcelWriter.beginObjectHeader(answer);
                // 6 is RESOLUTION_REQUIRED: the resolution opens the location settings dialog.
                SafeParcelWriter.writeParcelable(answer, 1, enabled ? Status.RESULT_SUCCESS : new Status(6, "RESOLUTION_REQUIRED",
                        PendingIntent.getActivity(this, 0, new Intent("com.google.android.gms.location.settings.CHECK_LOCATION_SETTINGS"), PendingIntent.FLAG_IMMUTABLE)), 0, false);
                SafeParcelWriter.finishObjectHeader(answer, header);
                send(data.readStrongBinder(), answer);
                return true;
            case 82:
                answer = start("com.google.android.gms.location.internal.ILocationStatusCallback");
                typed(answer, Status.RESULT_SUCCESS);
                typed(answer, enabled ? location : null);
                send(data.readStrongBinder(), answer);
                return true;
            case 88:
                // The receiver holding the callback, the request, the status callback.
                IBinder callback = callbackOf(data);
                skipObject(data);
                // A callback registered again keeps its one place.
                callbacks.remove(callback);
                callbacks.add(callback);
                answerSuccess(data.readStrongBinder());
                deliver(callback);
                return true;
            case 89:
                callbacks.remove(callbackOf(data));
                answerSuccess(data.readStrongBinder());
                return true;
            default:
                return false;
        }
    }

    private void deliver(IBinder callback) throws RemoteException {
        if (enabled && location != null) {
            Parcel answer = start("com.google.android.gms.location.ILocationCallback");
            typed(answer, new LocationResult(Collections.singletonList(location)));
            send(callback, answer);
        }
    }

    private static void answerSuccess(IBinder statusCallback) throws RemoteException {
        Parcel answer = start("com.google.android.gms.common.api.internal.IStatusCallback");
        typed(answer, Status.RESULT_SUCCESS);
        send(statusCallback, answer);
    }

    /** The callback binder (field 2) of a location receiver. */
    private static IBinder callbackOf(Parcel data) {
        data.readInt();
        int end = SafeParcelReader.validateObjectHeader(data);
        IBinder callback = null;
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            if (SafeParcelReader.getFieldId(header) == 2) {
                callback = SafeParcelReader.readIBinder(data, header);
            } else {
                SafeParcelReader.skipUnknownField(data, header);
            }
        }
        return callback;
    }

    private static void skipObject(Parcel data) {
        if (data.readInt() != 0) {
            data.setDataPosition(SafeParcelReader.validateObjectHeader(data));
        }
    }

    private static Parcel start(String descriptor) {
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(descriptor);
        return answer;
    }

    private static void typed(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    private static void send(IBinder target, Parcel answer) throws RemoteException {
        try {
            target.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
    }
}
