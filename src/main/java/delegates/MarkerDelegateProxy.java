package delegates;

import android.os.IBinder;

import binder.ProxyBase;

public final class MarkerDelegateProxy extends ProxyBase implements RemoteCallback {
    public MarkerDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
