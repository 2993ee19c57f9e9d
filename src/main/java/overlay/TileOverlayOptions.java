/*
 * Tile overlay settings parcelled as provider binder, visible, fade-in and transparency. Both
 * flags start true and travel as 1 or 0 ints; transparency starts at 0.
 */
package overlay;

import android.os.Parcel;
import android.os.Parcelable;

/** Tile overlay options, parcelled in field order for the renderer. */
public final class TileOverlayOptions implements Parcelable {
    public TileProviderWrapper tileProvider;
    public boolean visible = true;
    public boolean fadeIn = true;
    public float transparency;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(tileProvider);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(fadeIn ? 1 : 0);
        out.writeFloat(transparency);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
