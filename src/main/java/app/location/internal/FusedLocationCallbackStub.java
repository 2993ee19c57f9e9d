package app.location.internal;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;
import app.common.Preconditions;
import locationapi.CompletionCallback;
import locationapi.StatusListener;
import delegates.ParcelHelper;

/**
 * Receives callbacks from the location service and completes the task held by
 * FusedLocationCallbackImpl, the only subclass it casts to.
 */
public abstract class FusedLocationCallbackStub extends StubBase implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        // The descriptor must match the one the service expects for this interface.
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries a status parcel, code 2 carries nothing, and any other code returns false
        // as unhandled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            FusedLocationCallbackImpl fusedLocationCallbackImpl = (FusedLocationCallbackImpl) this;
            int i2 = fusedLocationCallbackImpl.type;
            Object obj = fusedLocationCallbackImpl.value;
            switch (i2) {
                case 0:
                    ((CompletionCallback) obj).onComplete();
                    return true;
                // Type 1 has no callback to run for code 2.
                case 1:
                    return true;
                default:
                    ((StatusListener) obj).onDone();
                    return true;
            }
        }
        StatusResultParcel statusResultParcel = (StatusResultParcel) ParcelHelper.readParcelable(parcel, StatusResultParcel.CREATOR);
        // Fails if bytes remain after the status, so a longer payload is rejected.
        ParcelHelper.enforceNoDataAvail(parcel);
        FusedLocationCallbackImpl fusedLocationCallbackImpl2 = (FusedLocationCallbackImpl) this;
        int i3 = fusedLocationCallbackImpl2.type;
        TaskCompletionSource taskCompletionSource = fusedLocationCallbackImpl2.source;
        switch (i3) {
            case 0:
                Preconditions.setResultOrApiException(statusResultParcel.status, null, taskCompletionSource);
                return true;
            case 1:
                // Only type 1 hands over its stored value as the result when the status succeeds.
                Preconditions.setResultOrApiException(statusResultParcel.status, fusedLocationCallbackImpl2.value, taskCompletionSource);
                return true;
            default:
                Preconditions.setResultOrApiException(statusResultParcel.status, null, taskCompletionSource);
                return true;
        }
    }
}
