/*
 * Carries a location settings check, its request list and two flags, and writes them as a safe
 * parcel whose reader matches fields by number: the list is field 1, alwaysShow 2 and needBle 3.
 */
package locationapi;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

import safeparcel.SafeParcelableBase;

/** A location settings check: the requests the settings must allow, sent as a safe parcel. */
public final class SettingsRequest extends SafeParcelableBase {
    public final ArrayList requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsRequest(ArrayList requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null list is left out of the parcel rather than written as a null field.
        SafeParcelWriter.writeTypedList(parcel, 1, requests, false);
        SafeParcelWriter.writeBoolean(parcel, 2, alwaysShow);
        SafeParcelWriter.writeBoolean(parcel, 3, needBle);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
