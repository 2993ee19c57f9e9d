package app.maps.stub;

import android.os.Parcel;

import app.galsatro.InfoWindowLongClickStub;

import markers.MarkerCollection;

import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;

import overlay.Marker;

import binder.StubBase;

public abstract class RemoveListenerStub extends StubBase {

    public RemoveListenerStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    /**
     * Code 1 reads one marker binder and looks up its MarkerCollection in the registry. The reply
     * holds only the no-exception header, and other codes return false.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                // The cast means only an InfoWindowLongClickStub may extend this class. Any other
                // subclass fails with ClassCastException on code 1.
                InfoWindowLongClickStub stub = (InfoWindowLongClickStub) this;
                Marker marker = new Marker(markerDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(marker);

                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
