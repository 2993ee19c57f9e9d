package delegates;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHelper {

    /** The marker delegate behind a binder: the local object, else a proxy; null for null. */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof MarkerDelegate ? (MarkerDelegate) local
                : new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
