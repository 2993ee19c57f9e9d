/*
 * Asks the renderer's bitmap-descriptor factory, over binder, for a marker icon and returns the
 * wrapper it replies with, ready for MarkerOptions.icon.
 */
package util;

import android.os.Parcel;
import android.os.RemoteException;

import app.common.Preconditions;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.BitmapDescriptorFactoryHelper;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

/** Marker icons made by the renderer's bitmap-descriptor factory. */
public final class MarkerIcons {

    /** The icon of a drawable resource (factory code 1). */
    public static IObjectWrapper iconFromResource(int resourceId) {
        // The factory delegate has to be set before the first icon is made; otherwise the check
        // fails with this message and no call is sent.
        ProxyBase factory = (ProxyBase) Preconditions.checkNotNull(BitmapDescriptorFactoryHelper.delegate, "IBitmapDescriptorFactory is not initialized");
        try {
            Parcel data = factory.obtainData();
            data.writeInt(resourceId);
            Parcel reply = factory.transactWithReply(data, 1);
            // The reply's binder is turned back into an IObjectWrapper, and the reply is recycled
            // once read.
            IObjectWrapper icon = ObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            return icon;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
