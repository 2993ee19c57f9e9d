package delegates;

import android.os.IInterface;

// IPolygonDelegate.
public interface PolygonDelegate extends IInterface {
}
