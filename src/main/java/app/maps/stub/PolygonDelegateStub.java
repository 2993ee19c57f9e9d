package app.maps.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.galsatro.PolygonClickStub;

import markers.MarkerCollection;

import delegates.ParcelHelper;
import delegates.PolygonDelegate;
import delegates.PolygonDelegateProxy;

import mapmodel.Polygon;

import binder.StubBase;

public abstract class PolygonDelegateStub extends StubBase {

    public PolygonDelegateStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    /**
     * Code 1 resolves the polygon delegate from the binder and looks up its collection by
     * the polygon. Other codes return false.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                IBinder binder = sourceParcel.readStrongBinder();
                PolygonDelegate polygonDelegate;
                // A null binder yields a null delegate, which is still wrapped in a Polygon
                // rather than rejected.
                if (binder == null) {
                    polygonDelegate = null;
                } else {
                    // queryLocalInterface returns the object when it lives in this process.
                    // Otherwise the binder is wrapped in a new proxy.
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                    polygonDelegate = iInterface instanceof PolygonDelegate ? (PolygonDelegate) iInterface
                            : new PolygonDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3);
                }
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                PolygonClickStub stub = (PolygonClickStub) this;
                Polygon polygon = new Polygon(polygonDelegate);
                MarkerCollection entry = (MarkerCollection) stub.registry.entries.get(polygon);

                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
