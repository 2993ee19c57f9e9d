// Stand-in for the Maps SDK's SupportMapFragment (not served on Maven Central): hands its activity and
// onCreate to its MapLifecycleHelper, which loads the map fragment delegate from Play services.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.galsatro.MapLifecycleHelper;
import app.maps.stub.MapFragmentProxy;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.ParcelHelper;

import dynamic.LifecycleCallback;

public class SupportMapFragment extends Fragment implements LifecycleCallback {
    public final MapLifecycleHelper lifecycleHelper = new MapLifecycleHelper(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleHelper.activity = activity;
        lifecycleHelper.ensureMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper.onCreate(savedInstanceState, this);
    }

    // The create step: it waits at level 1 until the delegate exists.
    @Override
    public int getLevel() {
        return 1;
    }

    /** Sends onCreate(savedState) to the map fragment delegate (code 3). */
    @Override
    public void onReady() {
        try {
            ProxyBase proxy = (MapFragmentProxy) lifecycleHelper.delegate.delegate;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeParcelable(data, lifecycleHelper.savedState);
            proxy.transactVoid(data, 3);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
