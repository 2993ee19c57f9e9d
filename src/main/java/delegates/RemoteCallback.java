package delegates;

import android.os.IInterface;

// IMarkerDelegate.
public interface RemoteCallback extends IInterface {
}
