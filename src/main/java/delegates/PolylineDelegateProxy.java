/*
 * Remote polyline delegate as a typed interface, with binder handling inherited from ProxyBase.
 */
package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class PolylineDelegateProxy extends ProxyBase implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
