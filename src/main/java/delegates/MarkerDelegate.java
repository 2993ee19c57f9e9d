package delegates;

import android.os.IInterface;

// IMarkerDelegate.
public interface MarkerDelegate extends IInterface {
}
