/*
 * Builds parcels by type id, and only type 22 can be read. Reading walks the safe-parcel object up
 * to its end position and keeps field 1 as a Status. The result is wrapped in a
 * StatusResultParcel.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.location.internal.StatusResultParcel;

/**
 * Creator of the app's safe parcels by type. Only the status parcel (22) comes back from the service;
 * the requests (18, 19) are only sent.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (type != 22) {
            throw new UnsupportedOperationException("parcel type " + type + " is only sent");
        }
        // Returns the position where this object's data ends; the loop reads fields until it
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else {
                // Skipping by the field's stored size keeps the loop aligned with the next header.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the fields did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusResultParcel(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Parcelable[size];
    }
}
