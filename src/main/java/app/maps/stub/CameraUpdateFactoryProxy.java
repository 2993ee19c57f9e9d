/*
 * Binder proxy for the camera update factory delegate. It adds only a constructor to ProxyBase.
 */
package app.maps.stub;

import android.os.IBinder;

import binder.ProxyBase;

public final class CameraUpdateFactoryProxy extends ProxyBase {

    public CameraUpdateFactoryProxy(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
