/*
 * Binder proxy for the map delegate. MapDelegateStub and CameraPositionStub send their map
 * transactions through it.
 */
package app.maps.stub;

import android.os.IBinder;

import binder.ProxyBase;

public final class GoogleMapProxy extends ProxyBase {

    public GoogleMapProxy(final IBinder binder, final String descriptor, final int code)
    {
        super(binder, descriptor, code);
    }
}
