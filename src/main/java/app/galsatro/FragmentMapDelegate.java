package app.galsatro;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.maps.stub.MapFragmentProxy;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.ParcelHelper;

public final class FragmentMapDelegate {

    public final MapFragmentProxy delegate;
    public final Fragment fragment;

    public FragmentMapDelegate(Fragment fragment, MapFragmentProxy mapFragmentProxy) {
        delegate = mapFragmentProxy;
        if (fragment == null) {
            throw new NullPointerException("null reference");
        }
        this.fragment = fragment;
    }

    /* *
     * Registra a callback a ser notificada quando o mapa estiver pronto para usar.
     *
     * result MapReadyCallback A callback a ser notificada quando o mapa estiver pronto para usar.
     * */
    public final void requestMap(MapReadyCallback result) {
        try {
            MapFragmentProxy mapFragmentProxy = this.delegate;
            MapReadyStub mapReadyStub = new MapReadyStub(result);
            Parcel data = mapFragmentProxy.obtainData();
            ParcelHelper.writeStrongInterface(data, mapReadyStub);
            mapFragmentProxy.transactVoid(data, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
