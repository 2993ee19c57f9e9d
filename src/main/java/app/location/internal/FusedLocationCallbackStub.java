/*
 * Receives the fused location provider's callbacks over binder and acts through the fields of
 * FusedLocationCallbackImpl, the only subclass it can serve because onTransact casts this to that
 * class. Transaction 1 carries a StatusResultParcel whose status completes the task, transaction 2
 * notifies the stored listener, and any other code returns false.
 */
package app.location.internal;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;
import app.common.Preconditions;
import locationapi.CompletionCallback;
import locationapi.StatusListener;
import delegates.ParcelHelper;

public abstract class FusedLocationCallbackStub extends StubBase implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Code 2: type 0 calls the CompletionCallback, type 1 has nothing to notify, and every
        // other type calls StatusListener.onDone.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            FusedLocationCallbackImpl callback = (FusedLocationCallbackImpl) this;
            Object value = callback.value;
            switch (callback.type) {
                case 0:
                    ((CompletionCallback) value).onComplete();
                    return true;
                case 1:
                    return true;
                default:
                    ((StatusListener) value).onDone();
                    return true;
            }
        }
        StatusResultParcel result = (StatusResultParcel) ParcelHelper.readParcelable(parcel, StatusResultParcel.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        FusedLocationCallbackImpl callback = (FusedLocationCallbackImpl) this;
        TaskCompletionSource source = callback.source;
        // Type 1 supplies its Boolean value as the task result; every other type supplies null.
        switch (callback.type) {
            case 0:
                Preconditions.setResultOrApiException(result.status, null, source);
                return true;
            case 1:
                Preconditions.setResultOrApiException(result.status, callback.value, source);
                return true;
            default:
                Preconditions.setResultOrApiException(result.status, null, source);
                return true;
        }
    }
}
