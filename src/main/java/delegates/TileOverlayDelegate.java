package delegates;

import android.os.IInterface;

// ITileOverlayDelegate.
public interface TileOverlayDelegate extends IInterface {
}
