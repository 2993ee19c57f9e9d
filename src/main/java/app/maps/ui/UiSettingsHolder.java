package app.maps.ui;

import android.os.Parcel;
import android.os.RemoteException;

import app.galsatro.FragmentMapDelegate;
import app.galsatro.MapLifecycleHelper;
import app.maps.stub.UiSettingsProxy;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds, by constructor: the map's UI-settings proxy (delegate), the lifecycle helper waiting for its
 * map fragment delegate (delegate), or a registry of named modules (entries).
 */
public final class UiSettingsHolder {
    public final Object delegate;
    public final Map entries = new HashMap();

    public UiSettingsHolder(int kind) {
        this(null, kind);
    }

    public UiSettingsHolder(Object delegate, int kind) {
        this.delegate = delegate;
    }

    /** setMyLocationButtonEnabled(false). */
    public final void hideMyLocationButton() {
        try {
            ProxyBase proxy = (UiSettingsProxy) delegate;
            Parcel data = proxy.obtainData();
            data.writeInt(0);
            proxy.transactVoid(data, 3);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Gives the helper its delegate and runs the lifecycle steps that waited for it. */
    public final void deliver(FragmentMapDelegate mapDelegate) {
        MapLifecycleHelper helper = (MapLifecycleHelper) delegate;
        helper.delegate = mapDelegate;
        for (Object state : helper.pendingStates) {
            ((LifecycleCallback) state).onReady();
        }
        helper.pendingStates.clear();
        helper.savedState = null;
    }
}
