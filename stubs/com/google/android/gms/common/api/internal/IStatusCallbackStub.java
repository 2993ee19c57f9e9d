// Stand-in for Play services' IStatusCallback.Stub: code 1 brings the call's Status, which
// completes StatusCallbackRequest's task with its result, or fails it.
package com.google.android.gms.common.api.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.common.Preconditions;
import app.location.internal.StatusCallbackRequest;
import binder.StubBase;
import delegates.ParcelHelper;

public abstract class IStatusCallbackStub extends StubBase {
    public IStatusCallbackStub(String descriptor, int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        StatusCallbackRequest request = (StatusCallbackRequest) this;
        Preconditions.setResultOrApiException(status, request.result, request.taskSource);
        return true;
    }
}
