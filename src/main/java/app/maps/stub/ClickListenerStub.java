package app.maps.stub;

import android.os.Parcel;

import app.galsatro.InfoWindowClickStub;

import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;

import overlay.Marker;

import binder.StubBase;

public abstract class ClickListenerStub extends StubBase {

    public ClickListenerStub(final String descriptor, final int code)
    {
        super(descriptor, code);
    }

    /**
     * Handles code 1 only: reads the marker binder, wraps it in a Marker and passes it to the
     * listener. Any other code returns false.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                MarkerDelegate markerDelegate = BinderHelper.asInterface(sourceParcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                InfoWindowClickStub stub = (InfoWindowClickStub) this;
                Marker marker = new Marker(markerDelegate);
                stub.listener.onInfoWindowClick(marker);
                // The reply carries only the no-exception header.
                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
