/*
 * Handles three marker callbacks for a MarkerDragStub subclass. Each one reads the marker binder,
 * wraps it in a Marker and looks it up in the registry's entries. The three branches are
 * identical, so the transaction code only decides whether the call is accepted. The reply carries
 * only the no-exception header for every accepted code.
 */
package app.maps.stub;

import android.os.Parcel;

import app.galsatro.MarkerDragStub;

import markers.MarkerCollection;

import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;

import overlay.Marker;

import binder.StubBase;

public abstract class ListenerRemovalStub extends StubBase {

    public ListenerRemovalStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    /**
     * Codes 1, 2 and 3 each read one marker binder and look up its MarkerCollection the same way.
     * Each replies with only the no-exception header, and other codes return false.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            // Braces give each case its own scope, so cases 2 and 3 can redeclare the same local
            // names.
            case 1: {
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                // The cast assumes the concrete object is a MarkerDragStub, and each branch
                // repeats it.
                MarkerDragStub stub = (MarkerDragStub) this;
                // A new Marker wrapper is built on every call around the delegate just read.
                Marker marker = new Marker(markerDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(marker);

                destinationParcel.writeNoException();
                return true;
            }

            case 2: {
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                MarkerDragStub stub = (MarkerDragStub) this;
                Marker marker = new Marker(markerDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(marker);

                destinationParcel.writeNoException();
                return true;
            }

            case 3: {
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                MarkerDragStub stub = (MarkerDragStub) this;
                Marker marker = new Marker(markerDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(marker);

                destinationParcel.writeNoException();
                return true;
            }

            // Any code other than 1, 2 or 3 is reported as unhandled, with nothing written to the
            // reply.
            default: return false;
        }
    }
}
