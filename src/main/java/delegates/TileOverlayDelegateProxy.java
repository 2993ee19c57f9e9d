/*
 * Remote tile-overlay delegate as a typed interface; all binder handling comes from ProxyBase.
 */
package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class TileOverlayDelegateProxy extends ProxyBase implements TileOverlayDelegate {
    public TileOverlayDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
