/*
 * Wraps the maps factory binder and hands out typed delegates for camera updates, map fragments
 * and bitmap descriptors. Each getter sends one transaction and reads a single strong binder from
 * the reply. It then turns that binder into a local object or a new proxy, using the same null and
 * queryLocalInterface checks. The reply is recycled before returning. A null binder in the reply
 * yields null, so callers must check the result.
 */
package app.maps.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import delegates.BitmapDescriptorFactoryDelegate;
import delegates.BitmapDescriptorFactoryProxy;
import delegates.ParcelHelper;

import dynamic.ObjectWrapper;

import binder.ProxyBase;

public final class MapsFactoryProxy extends ProxyBase {

    public MapsFactoryProxy(final IBinder binder, final String descriptor, final int code)
    {
        super(binder, descriptor, code);
    }

    public final CameraUpdateFactoryProxy getCameraUpdateFactoryDelegate() throws RemoteException
    {
        // Code 4 sends only what obtainData prepares, with no arguments added.
        Parcel dstParcel = transactWithReply(obtainData(), 4);
        IBinder binder = dstParcel.readStrongBinder();
        CameraUpdateFactoryProxy result;
        if (binder == null) {
            result = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            // A local object of the proxy's own type is returned as is. Anything else, including a
            // local object of another type, gets wrapped in a new proxy.
            result = iInterface instanceof CameraUpdateFactoryProxy ? (CameraUpdateFactoryProxy) iInterface
                    : new CameraUpdateFactoryProxy(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
        }
        // Recycled only after the binder is read. The returned proxy holds the binder, not the
        // parcel.
        dstParcel.recycle();

        return result;
    }

    public final MapFragmentProxy getMapFragmentDelegate(final ObjectWrapper objectWrapper) throws RemoteException
    {
        Parcel srcParcel = obtainData();
        // The wrapper is written as a strong interface, and code 2 replies with the fragment
        // delegate for it.
        ParcelHelper.writeStrongInterface(srcParcel, objectWrapper);

        Parcel dstParcel = transactWithReply(srcParcel, 2);
        IBinder binder = dstParcel.readStrongBinder();
        MapFragmentProxy result;
        if (binder == null) {
            result = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            result = iInterface instanceof MapFragmentProxy ? (MapFragmentProxy) iInterface
                    : new MapFragmentProxy(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 3);
        }
        dstParcel.recycle();

        return result;
    }

    public final BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException {
        Parcel dstParcel = transactWithReply(obtainData(), 5);
        BitmapDescriptorFactoryDelegate result;
        IBinder binder = dstParcel.readStrongBinder();
        if (binder == null) {
            result = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            // Unlike the other two getters, this local check tests the
            // BitmapDescriptorFactoryDelegate interface. Any in-process implementation is
            // therefore accepted, not only the proxy class.
            if (iInterface instanceof BitmapDescriptorFactoryDelegate) {
                result = (BitmapDescriptorFactoryDelegate)iInterface;
            } else {
                result = new BitmapDescriptorFactoryProxy(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
            }
        }
        dstParcel.recycle();
        return result;
    }
}
