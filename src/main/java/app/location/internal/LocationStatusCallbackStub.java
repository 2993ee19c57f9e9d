/*
 * Binder stub that completes a task with a Location or an API exception when the status callback
 * arrives. Only transaction code 1 is handled; any other code returns false.
 */
package app.location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;
import app.common.Preconditions;
import delegates.ParcelHelper;

public final class LocationStatusCallbackStub extends StubBase {
    public final TaskCompletionSource taskSource;

    public LocationStatusCallbackStub(TaskCompletionSource taskSource) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 2);
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        // The read order must match the sender: the Status comes first, then the Location.
        Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
        // Runs after both reads, so it checks the parcel's remaining data only once the expected
        // values have been consumed.
        ParcelHelper.enforceNoDataAvail(parcel);
        Preconditions.setResultOrApiException(status, location, this.taskSource);
        return true;
    }
}
