package remote;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import app.location.internal.FusedLocationProxy;
import app.location.internal.LocationStatusCallbackStub;
import app.location.internal.LocationTaskDispatcher;
import locationapi.SettingsRequest;

/** Calls on the location service that take no arguments. */
public final class LocationCalls {
    /** Checks that the location settings are on. */
    public static final RemoteCall CHECK_SETTINGS = (client, source) -> new LocationTaskDispatcher(new SettingsRequest(new ArrayList(), false, false), 0).accept(client, source);

    /** Asks for the last known location; the task gives it, or null when there is none. */
    public static final RemoteCall LAST_LOCATION = (client, source) -> {
        FusedLocationProxy proxy = (FusedLocationProxy) client.getService();
        Parcel data = proxy.obtainData();
        data.writeStrongBinder(new LocationStatusCallbackStub((TaskCompletionSource) source));
        proxy.transact(data, 82);
    };

    /** Ends an unregister with no result. */
    public static final Continuation RESULT_CONTINUATION = task -> null;
}
