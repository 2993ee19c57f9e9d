package locationapi;

import android.os.Parcel;

import com.google.android.gms.location.LocationResult;

import app.location.internal.LocationCallbackStub;
import app.location.internal.LocationTaskDispatcher;
import binder.StubBase;

/**
 * Location callback binder: code 1 brings a location result, handed to the listener on its looper;
 * code 3 says the service dropped the callback.
 */
public abstract class LocationCallbackBase extends StubBase {
    public LocationCallbackBase(String descriptor, int code) {
        super(descriptor, code);
    }

    public abstract void dispatchCompletion();

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            LocationResult result = data.readInt() == 0 ? null : LocationResult.CREATOR.createFromParcel(data);
            ((LocationCallbackStub) this).holder.getRequestListener().notifyListener(new LocationTaskDispatcher(result, 2));
        } else if (code == 3) {
            dispatchCompletion();
        } else {
            return false;
        }
        return true;
    }
}
