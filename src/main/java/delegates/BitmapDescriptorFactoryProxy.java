/*
 * Remote bitmap-descriptor factory as a typed interface; all binder handling comes from ProxyBase.
 */
package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class BitmapDescriptorFactoryProxy extends ProxyBase implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
