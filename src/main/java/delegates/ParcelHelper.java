/*
 * Shared encoding helpers for binder transactions: parcelables behind a null flag, interfaces sent
 * as their binders, and a check that a parcel was read to its end.
 */
package delegates;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel reading and writing shared by the binder proxies and stubs. */
public final class ParcelHelper {
    /** A flag int (0 for null), then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Mirrors writeParcelable: a 0 flag gives null without calling the creator.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        // dataAvail counts bytes left after the read position, so any unread trailing data fails
        // the read.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
