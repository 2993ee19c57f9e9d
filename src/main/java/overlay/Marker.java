/*
 * Wraps a marker's delegate proxy. Removal and the title and snippet getters each send one binder
 * transaction to the delegate. Equality and hashing go by the delegate's binder, so a marker
 * handed back by a callback finds its entry in hash maps.
 */
package overlay;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.MarkerDelegateProxy;
import delegates.MarkerDelegate;

/** A marker on the map; two keys are equal when they stand for the same marker binder. */
public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public final void remove() {
        try {
            ProxyBase proxy = (MarkerDelegateProxy) delegate;
            proxy.transactVoid(proxy.obtainData(), 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getTitle() {
        return readString(6);
    }

    public final String getSnippet() {
        return readString(8);
    }

    /**
     * Sends an empty call under the code and reads the reply's single string, code 6 for the title
     * and 8 for the snippet. The reply is recycled before returning, and a remote failure becomes
     * an unchecked RuntimeRemoteException.
     */
    private String readString(int code) {
        try {
            ProxyBase proxy = (MarkerDelegateProxy) delegate;
            Parcel reply = proxy.transactWithReply(proxy.obtainData(), code);
            String value = reply.readString();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && ((Marker) other).delegate.asBinder().equals(delegate.asBinder());
    }

    @Override
    public int hashCode() {
        return delegate.asBinder().hashCode();
    }
}
