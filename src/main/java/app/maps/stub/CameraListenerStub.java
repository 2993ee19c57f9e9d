/*
 * Answers a marker callback for a MarkerClickStub subclass. It wraps the incoming marker binder in
 * a Marker, looks that Marker up in the subclass's registry entries, and replies. The reply holds
 * the same fixed int whatever the lookup returns.
 */
package app.maps.stub;

import android.os.Parcel;

import app.galsatro.MarkerClickStub;

import markers.MarkerCollection;

import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;

import overlay.Marker;

import binder.StubBase;

public abstract class CameraListenerStub extends StubBase {

    public CameraListenerStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    /**
     * Code 1 looks up the marker's MarkerCollection and replies with the no-exception header followed
     * by an int.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                // The cast assumes the concrete object is a MarkerClickStub, so any other subclass
                // throws ClassCastException here.
                MarkerClickStub stub = (MarkerClickStub) this;
                Marker marker = new Marker(markerDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(marker);

                destinationParcel.writeNoException();
                // A fixed 0 follows the header, whether or not the registry held an entry for the
                // marker.
                destinationParcel.writeInt(0);
                return true;

            default: return false;
        }
    }
}
