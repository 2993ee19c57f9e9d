/*
 * Serves info-window view requests for an InfoWindowAdapterStub subclass: code 1 asks the adapter
 * for the whole window, code 2 for its contents. In both cases the marker binder becomes a Marker,
 * and the adapter's View is wrapped in an ObjectWrapper. The wrapper is written as a strong binder
 * after the no-exception header. A null View is still wrapped and sent.
 */
package app.maps.stub;

import android.os.Parcel;
import android.view.View;

import app.galsatro.InfoWindowAdapterStub;

import dynamic.ObjectWrapper;

import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;

import overlay.Marker;

import binder.StubBase;

public abstract class ViewStub extends StubBase {

    public ViewStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1: {
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                InfoWindowAdapterStub stub = (InfoWindowAdapterStub) this;
                Marker marker = new Marker(markerDelegate);
                View view = stub.adapter.getInfoWindow(marker);
                ObjectWrapper wrapper = new ObjectWrapper(view);
                // The header must come before the result binder, because the caller reads them in
                // that order.
                destinationParcel.writeNoException();
                ParcelHelper.writeStrongInterface(destinationParcel, wrapper);
                return true;
            }

            case 2: {
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                InfoWindowAdapterStub stub = (InfoWindowAdapterStub) this;
                Marker marker = new Marker(markerDelegate);
                View view = stub.adapter.getInfoContents(marker);
                ObjectWrapper wrapper = new ObjectWrapper(view);
                destinationParcel.writeNoException();
                ParcelHelper.writeStrongInterface(destinationParcel, wrapper);
                return true;
            }

            // Any other code returns false with an empty reply.
            default: return false;
        }
    }
}
