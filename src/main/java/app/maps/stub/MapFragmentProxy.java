/*
 * Binder proxy for the map fragment delegate that MapsFactoryProxy returns. It only forwards its
 * constructor arguments.
 */
package app.maps.stub;

import android.os.IBinder;

import binder.ProxyBase;

public final class MapFragmentProxy extends ProxyBase {

    public MapFragmentProxy(final IBinder binder, final String descriptor, final int code)
    {
        super(binder, descriptor, code);
    }

}
