/*
 * Marker settings written straight to a parcel in the order the renderer reads them: position,
 * title, icon binder, the marker and info-window anchors, then alpha. Alpha starts at 1, fully
 * opaque, and the anchors start at 0.
 */
package overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import delegates.ParcelHelper;

import dynamic.IObjectWrapper;

/** Marker options, parcelled in field order for the renderer. */
public final class MarkerOptions implements Parcelable {
    public LatLng position;
    public String title;
    public IObjectWrapper icon;
    public float anchorU;
    public float anchorV;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha = 1.0f;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Adding, removing or reordering a write shifts every later field for the reader.
        ParcelHelper.writeParcelable(out, position);
        out.writeString(title);
        ParcelHelper.writeStrongInterface(out, icon);
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
        out.writeFloat(infoWindowAnchorU);
        out.writeFloat(infoWindowAnchorV);
        out.writeFloat(alpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
