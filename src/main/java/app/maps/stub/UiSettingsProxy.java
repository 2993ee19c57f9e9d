/*
 * Binder proxy for the map's UI settings. MapDelegateStub casts UiSettingsHolder.delegate to it
 * for its writes.
 */
package app.maps.stub;

import android.os.IBinder;

import binder.ProxyBase;

public final class UiSettingsProxy extends ProxyBase {

    public UiSettingsProxy(final IBinder binder, final String descriptor, final int code)
    {
        super(binder, descriptor, code);
    }
}
