package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Polyline options: the line's points, parcelled for the renderer (the map's code 9). */
public class PolylineOptions implements Parcelable {
    public final ArrayList points = new ArrayList();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
