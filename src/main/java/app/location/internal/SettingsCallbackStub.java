/*
 * Binder stub for the settings callbacks that, on transaction code 1, reads a StatusResultParcel
 * and completes the task with a new SettingsResponse or an API exception from its status.
 */
package app.location.internal;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;
import locationapi.SettingsResponse;
import app.common.Preconditions;
import delegates.ParcelHelper;

public final class SettingsCallbackStub extends StubBase {
    public final TaskCompletionSource taskSource;

    public SettingsCallbackStub(TaskCompletionSource taskSource) {
        super("com.google.android.gms.location.internal.ISettingsCallbacks", 2);
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            // Other codes return false, leaving the transaction unhandled.
            return false;
        }
        StatusResultParcel result = (StatusResultParcel) ParcelHelper.readParcelable(parcel, StatusResultParcel.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        // The response carries no data from the parcel; the status alone decides success.
        SettingsResponse response = new SettingsResponse();
        Preconditions.setResultOrApiException(result.status, response, this.taskSource);
        return true;
    }
}
