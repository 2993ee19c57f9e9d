package delegates;

import android.os.IInterface;

// IPolylineDelegate.
public interface PolylineDelegate extends IInterface {
}
