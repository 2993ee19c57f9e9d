/*
 * Parcelable value holding a request code, two binders, a PendingIntent and a package name,
 * written to a parcel as a framed object with numbered fields. The constructor stores the values
 * as given, with no checks.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;
import helpers.SafeParcelHelper;
import safeparcel.SafeParcelableBase;

public final class PendingRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<PendingRequest> CREATOR = new ParcelableCreator(18);
    public final IBinder callbackBinder;
    public final PendingIntent pendingIntent;
    public final String packageName;
    public final IBinder listenerBinder;
    public final int requestCode;

    public PendingRequest(int requestCode, IBinder callbackBinder, IBinder listenerBinder, PendingIntent pendingIntent, String packageName) {
        this.requestCode = requestCode;
        this.callbackBinder = callbackBinder;
        this.listenerBinder = listenerBinder;
        this.pendingIntent = pendingIntent;
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelHelper.beginObjectHeader(parcel, 20293);
        // The int field has no helper, so a header for field 1 is written by hand before the raw
        // value.
        SafeParcelHelper.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        SafeParcelHelper.writeIBinder(parcel, 2, this.callbackBinder);
        SafeParcelHelper.writeIBinder(parcel, 3, this.listenerBinder);
        // Field ids jump from 4 to 6, so the package name goes out as field 6; a reader keyed on
        // ids must expect that gap.
        SafeParcelHelper.writeParcelable(parcel, 4, this.pendingIntent, flags);
        SafeParcelHelper.writeString(parcel, 6, this.packageName);
        SafeParcelHelper.finishObjectHeader(parcel, header);
    }
}
