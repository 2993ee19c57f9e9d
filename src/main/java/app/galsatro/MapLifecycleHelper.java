/*
 * Waits to create a fragment's map delegate until both an activity and a task are set, then hands
 * any queued MapReadyCallbacks to it. onCreate queues the lifecycle callback, merges any saved
 * Bundle and calls ensureMap. ensureMap initializes MapsSetup, gets a MapFragmentProxy from the
 * maps factory and delivers a FragmentMapDelegate through the active task. Once delegate is set,
 * later onCreate calls run their callback at once and do not queue it.
 */
package app.galsatro;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.maps.stub.MapFragmentProxy;

import loader.MapsFactoryLoader;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.LifecycleCallback;
import dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.maps.ui.UiSettingsHolder;

public final class MapLifecycleHelper {

    public Bundle savedState;
    public final Fragment fragment;
    public final ArrayList pendingCallbacks = new ArrayList();
    public LinkedList pendingStates;
    public UiSettingsHolder activeTask;
    public final UiSettingsHolder initTask = new UiSettingsHolder(this, 7);
    public Activity activity;
    public FragmentMapDelegate delegate;

    public MapLifecycleHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pops callbacks off the tail while their level is at least the given one and stops at the
     * first lower level; with levels 1, 3, 5 and a level of 3, only 1 remains. Call only after
     * onCreate has created the list.
     */
    public final void removeStatesAbove(int level) {
        while (!pendingStates.isEmpty() && ((LifecycleCallback) pendingStates.getLast()).getLevel() >= level) {
            pendingStates.removeLast();
        }
    }

    public final void onCreate(Bundle bundle, LifecycleCallback lifecycleCallback) {
        if (delegate != null) {
            lifecycleCallback.onReady();
            return;
        }
        if (this.pendingStates == null) {
            this.pendingStates = new LinkedList();
        }
        this.pendingStates.add(lifecycleCallback);
        // The first saved Bundle is cloned, and later ones are merged into that copy, so a key
        // found in both takes the newer value.
        if (bundle != null) {
            Bundle stored = this.savedState;
            if (stored == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                stored.putAll(bundle);
            }
        }
        this.activeTask = this.initTask;
        ensureMap();
    }

    public final void ensureMap() {
        if (this.activity == null || this.activeTask == null || this.delegate != null) {
            return;
        }
        try {
            synchronized (MapsSetup.class) {
                MapsSetup.initialize(this.activity);
            }
            MapFragmentProxy mapFragmentProxy = MapsFactoryLoader.getMapsFactory(this.activity).getMapFragmentDelegate(new ObjectWrapper(this.activity));
            // A null proxy leaves delegate unset and activeTask in place, so a later ensureMap
            // call can try again.
            if (mapFragmentProxy == null) {
                return;
            }
            this.activeTask.deliver(new FragmentMapDelegate(this.fragment, mapFragmentProxy));
            // The loop calls requestMap on delegate, so callbacks queued before the map existed
            // are sent once each, and then the list is cleared.
            Iterator it = this.pendingCallbacks.iterator();
            while (it.hasNext()) {
                this.delegate.requestMap((MapReadyCallback) it.next());
            }
            this.pendingCallbacks.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException unused) {
            // Ignorado.
        }
    }

}
