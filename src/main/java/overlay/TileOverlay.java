/*
 * Controls one tile overlay through its delegate proxy. Each setter writes its argument into a
 * parcel and sends it under a fixed code. A remote failure surfaces as an unchecked
 * RuntimeRemoteException.
 */
package overlay;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.TileOverlayDelegate;
import delegates.TileOverlayDelegateProxy;

/** A tile overlay on the map. */
public final class TileOverlay {
    public final TileOverlayDelegate delegate;

    public TileOverlay(TileOverlayDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setVisible(boolean visible) {
        try {
            ProxyBase proxy = (TileOverlayDelegateProxy) delegate;
            Parcel data = proxy.obtainData();
            // Code 6 sets visibility; the flag travels as an int, 1 or 0.
            data.writeInt(visible ? 1 : 0);
            proxy.transactVoid(data, 6);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTransparency(float transparency) {
        try {
            ProxyBase proxy = (TileOverlayDelegateProxy) delegate;
            Parcel data = proxy.obtainData();
            data.writeFloat(transparency);
            // Code 12 sets the transparency.
            proxy.transactVoid(data, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
