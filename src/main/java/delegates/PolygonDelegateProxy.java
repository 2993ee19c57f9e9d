/*
 * Remote polygon delegate as a typed interface, with binder handling inherited from ProxyBase.
 */
package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class PolygonDelegateProxy extends ProxyBase implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
