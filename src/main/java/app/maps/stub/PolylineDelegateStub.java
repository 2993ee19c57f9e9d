package app.maps.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.galsatro.PolylineClickStub;

import markers.MarkerCollection;

import delegates.ParcelHelper;
import delegates.PolylineDelegate;
import delegates.PolylineDelegateProxy;

import mapmodel.Polyline;

import binder.StubBase;

public abstract class PolylineDelegateStub extends StubBase {

    public PolylineDelegateStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    /**
     * Code 1 resolves the polyline delegate from the binder and looks up its collection by
     * the polyline. Other codes return false.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                IBinder binder = sourceParcel.readStrongBinder();
                PolylineDelegate polylineDelegate;
                // A null binder yields a null delegate, which is still wrapped in a Polyline
                // rather than rejected.
                if (binder == null) {
                    polylineDelegate = null;
                } else {
                    // queryLocalInterface returns the object when it lives in this process.
                    // Otherwise the binder is wrapped in a new proxy.
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    polylineDelegate = iInterface instanceof PolylineDelegate ? (PolylineDelegate) iInterface
                            : new PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
                }
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                PolylineClickStub stub = (PolylineClickStub) this;
                Polyline polyline = new Polyline(polylineDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(polyline);

                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
