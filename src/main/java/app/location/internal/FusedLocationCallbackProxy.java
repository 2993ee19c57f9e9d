/*
 * Client-side binder proxy for the fused location callback interface, with all of its behavior
 * inherited from ProxyBase.
 */
package app.location.internal;

import android.os.IBinder;

import binder.ProxyBase;

public final class FusedLocationCallbackProxy extends ProxyBase implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
