/*
 * Parcelable wrapper around a Status, read through CREATOR and written as a safe-parcel object.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.StatusResult;
import creators.ParcelableCreator;
import helpers.SafeParcelHelper;
import safeparcel.SafeParcelableBase;

public final class StatusResultParcel extends SafeParcelableBase implements StatusResult {
    public static final Parcelable.Creator<StatusResultParcel> CREATOR = new ParcelableCreator(22);
    public final Status status;

    public StatusResultParcel(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened before the status field and finished after it, so that it records
        // the object's length; the status is written as field number 1.
        int header = SafeParcelHelper.beginObjectHeader(parcel, 20293);
        SafeParcelHelper.writeParcelable(parcel, 1, this.status, flags);
        SafeParcelHelper.finishObjectHeader(parcel, header);
    }
}
