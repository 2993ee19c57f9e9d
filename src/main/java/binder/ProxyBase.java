/*
 * Client side of one binder interface. obtainData starts a request parcel with the interface
 * token. transactWithReply, transactVoid or transact then sends that parcel under a method code
 * and recycles it, so each data parcel serves exactly one call.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/** Client side of a binder interface: requests carry the interface token, replies are checked for exceptions. */
public class ProxyBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ProxyBase(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** The caller recycles the reply. */
    public final Parcel transactWithReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so the caller never
            // reads a failed reply as data.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The caller never receives the reply on this path, so it is recycled here before
            // rethrowing.
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled whether the call succeeds or throws.
            data.recycle();
        }
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        transactWithReply(data, code).recycle();
    }

    /** One-way call: no reply is awaited. */
    public final void transact(Parcel data, int code) {
        try {
            // FLAG_ONEWAY returns without waiting for the remote side, which is why no reply
            // parcel is passed.
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // Wrapping the checked RemoteException as RuntimeRemoteException lets transact declare
            // no checked exception.
            throw new RuntimeRemoteException(e);
        } finally {
            data.recycle();
        }
    }
}
