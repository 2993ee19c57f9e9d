package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Polygon options: the outer ring's points, parcelled for the renderer (the map's code 10). */
public final class ChangeListener implements Parcelable {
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
