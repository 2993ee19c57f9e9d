/*
 * Remote marker delegate as a typed interface, with binder handling inherited from ProxyBase.
 */
package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class MarkerDelegateProxy extends ProxyBase implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
