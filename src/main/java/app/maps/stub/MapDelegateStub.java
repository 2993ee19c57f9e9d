/*
 * The map-ready handler runs a fixed sequence on the calling thread. It resolves the delegate
 * proxy and installs a new ExecutionScope as fragment.googleMap. Then it recenters the camera,
 * sets the map type and UI flags, and registers the idle callback. Last, it builds the marker
 * registry and starts the loaders. Every RemoteException is rethrown as RuntimeRemoteException,
 * which aborts the steps that remain. The stub's callback must be a MappaGoogleFragment, and the
 * camera step needs CameraUpdateFactoryHolder.delegate set beforehand.
 */
package app.maps.stub;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.maps.tiles.ExecutionScope;
import app.galsatro.CameraIdleStub;
import app.galsatro.MapReadyStub;
import app.map.UraganoMarkerClickListener;
import app.radar.maps.RadarMapsLoader;
import app.storm.FetchStormsTask;

import state.LastLocationHolder;

import markers.MarkerCollection;
import markers.MarkerManager;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

import binder.ProxyBase;
import binder.StubBase;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import app.common.Preconditions;

import java.util.HashMap;

import camera.CameraUpdateFactoryHolder;

import delegates.ParcelHelper;

import app.maps.ui.UiSettingsHolder;

/**
 * Receives the map-ready callback. Code 1 hands over the map delegate binder, and from it this
 * stub builds the ExecutionScope and sets up camera, map type, UI settings, location button,
 * listeners and background loads.
 */
public abstract class MapDelegateStub extends StubBase {

    public MapDelegateStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean onTransact(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                IBinder binder = sourceParcel.readStrongBinder();
                // Default map type, kept when fragment.mapType is neither 0 nor 1. Only the map
                // type step below changes it.
                int mapType = 3;
                GoogleMapProxy mapProxy;
                if (binder == null) {
                    mapProxy = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process. Otherwise the remote binder is wrapped in a new GoogleMapProxy.
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (iInterface instanceof GoogleMapProxy) {
                        mapProxy = (GoogleMapProxy) iInterface;
                    } else {
                        mapProxy = new GoogleMapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                    }
                }
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                MapReadyStub stub = (MapReadyStub) this;
                ExecutionScope map = new ExecutionScope();
                map.values = new HashMap<>();
                map.evaluator = new HashMap<>();
                // A null binder fails here, after the controller and its caches exist but before
                // fragment.googleMap is replaced, so the fragment keeps its previous map.
                if (mapProxy == null) {
                    throw new NullPointerException("null reference");
                }
                // Every later map transaction casts this parent back to GoogleMapProxy.
                map.parent = mapProxy;
                MappaGoogleFragment fragment = (MappaGoogleFragment) stub.callback;
                // Stored before any other step, because each step below reads fragment.googleMap
                // again rather than the local scope.
                fragment.googleMap = map;

                // Move the camera to the last known position
                Location lastLocation = LastLocationHolder.lastLocation;
                // Skipped when LastLocationHolder has no location, which leaves the camera where
                // the map delegate placed it.
                if (lastLocation != null) {
                    LatLng target = new LatLng(lastLocation.getLatitude(), LastLocationHolder.lastLocation.getLongitude());
                    // CameraPositionStub updates this zoom on each camera-idle callback.
                    float zoom = fragment.currentZoom;
                    IObjectWrapper cameraUpdate;
                    try {
                        ProxyBase factory = CameraUpdateFactoryHolder.delegate;
                        Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                        Parcel request = factory.obtainData();
                        ParcelHelper.writeParcelable(request, target);
                        request.writeFloat(zoom);
                        // Code 9 takes the target and zoom written above, in that order, and
                        // replies with a camera update binder.
                        Parcel reply = factory.transactWithReply(request, 9);
                        cameraUpdate = ObjectWrapper.asInterface(reply.readStrongBinder());
                        reply.recycle();
                        // A null update is rejected before anything is sent to the map.
                        if (cameraUpdate == null) {
                            throw new NullPointerException("null reference");
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        ProxyBase delegate = (GoogleMapProxy) map.parent;
                        Parcel request = delegate.obtainData();
                        ParcelHelper.writeStrongInterface(request, cameraUpdate);
                        // The map applies the update through code 4, and no reply is read.
                        delegate.transactVoid(request, 4);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }

                // Apply the selected map type only when it differs from the current one
                ExecutionScope currentMap = fragment.googleMap;
                int currentMapType;
                try {
                    ProxyBase delegate = (GoogleMapProxy) currentMap.parent;
                    // Code 15 returns the delegate's current map type as an int, so an unchanged
                    // type causes no write.
                    Parcel reply = delegate.transactWithReply(delegate.obtainData(), 15);
                    currentMapType = reply.readInt();
                    reply.recycle();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                int mapTypeIndex = fragment.mapType;
                // The expected type comes from the fragment's index: 0 gives 1, 1 gives 4,
                // anything else gives 3. With index 1 and a reported 1, the values differ and 4 is
                // set. With index 2 and a reported 3, nothing is sent.
                if (currentMapType != (mapTypeIndex != 0 ? mapTypeIndex != 1 ? 3 : 4 : 1)) {
                    ExecutionScope targetMap = fragment.googleMap;
                    // Recomputes the same mapping into mapType, starting from the 3 assigned at
                    // its declaration.
                    if (mapTypeIndex != 0) {
                        if (mapTypeIndex == 1) {
                            mapType = 4;
                        }
                    } else {
                        mapType = 1;
                    }
                    targetMap.setMapType(mapType);
                }

                // Three separate writes follow, each fetching getUiSettings again: code 1 gets 1,
                // code 5 gets 1, and code 18 gets 0.
                UiSettingsHolder uiSettings = fragment.googleMap.getUiSettings();
                try {
                    // UiSettingsHolder.delegate must be a UiSettingsProxy for these casts to
                    // succeed.
                    ProxyBase settingsDelegate = (UiSettingsProxy) uiSettings.delegate;
                    Parcel request = settingsDelegate.obtainData();
                    request.writeInt(1);
                    settingsDelegate.transactVoid(request, 1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UiSettingsHolder gestureSettings = fragment.googleMap.getUiSettings();
                try {
                    ProxyBase settingsDelegate = (UiSettingsProxy) gestureSettings.delegate;
                    Parcel request = settingsDelegate.obtainData();
                    request.writeInt(1);
                    settingsDelegate.transactVoid(request, 5);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UiSettingsHolder toolbarSettings = fragment.googleMap.getUiSettings();
                try {
                    ProxyBase settingsDelegate = (UiSettingsProxy) toolbarSettings.delegate;
                    Parcel request = settingsDelegate.obtainData();
                    request.writeInt(0);
                    settingsDelegate.transactVoid(request, 18);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                // The custom button is hidden only when both permissions are denied. One grant is
                // enough to enable the location layer. The built-in button is hidden in both
                // branches, so only the fragment's own button can show.
                if (ContextCompat.checkSelfPermission(fragment.mainActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(fragment.mainActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    // In this branch the location layer is never enabled.
                    fragment.googleMap.getUiSettings().hideMyLocationButton();
                    fragment.playPauseButton.setVisibility(View.GONE);
                } else {
                    fragment.googleMap.enableMyLocation();
                    fragment.googleMap.getUiSettings().hideMyLocationButton();
                    fragment.playPauseButton.setVisibility(View.VISIBLE);
                }

                ExecutionScope listenerMap = fragment.googleMap;
                // This listener goes only to the idle stub. The marker collection gets its own
                // instance further down.
                UraganoMarkerClickListener cameraIdleHandler = new UraganoMarkerClickListener(fragment);
                try {
                    ProxyBase delegate = (GoogleMapProxy) listenerMap.parent;
                    // The idle stub wraps its own UraganoMarkerClickListener and is sent to the map delegate
                    // on code 99.
                    CameraIdleStub idleStub = new CameraIdleStub(cameraIdleHandler);
                    Parcel request = delegate.obtainData();
                    ParcelHelper.writeStrongInterface(request, idleStub);
                    delegate.transactVoid(request, 99);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // A fixed 10.0F is sent on code 93. It is independent of fragment.currentZoom,
                // which the camera step used.
                ExecutionScope zoomMap = fragment.googleMap;
                try {
                    ProxyBase delegate = (GoogleMapProxy) zoomMap.parent;
                    Parcel request = delegate.obtainData();
                    request.writeFloat(10.0F);
                    delegate.transactVoid(request, 93);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                // The registry and its entry are created only after the map is configured, and
                // both are kept on the fragment. The marker click handler is a second
                // UraganoMarkerClickListener, separate from the idle one.
                MarkerManager registry = fragment.markerManager = new MarkerManager(fragment.googleMap, 1);
                // The collection is both stored on the fragment and built over the registry just
                // created. Its adapter and click listener are set right after.
                MarkerCollection entry = new MarkerCollection(registry);
                fragment.markerCollection = entry;
                entry.infoWindowAdapter = fragment.markerInfoAdapter;
                entry.markerClickListener = new UraganoMarkerClickListener(fragment);
                // Both load flags are cleared before the loaders start, so they begin false for
                // this map.
                fragment.layerOneLoaded = false;
                fragment.layerTwoLoaded = false;
                // The refresh button is disabled and starts blinking here. Nothing in this handler
                // re-enables it.
                fragment.refreshButton.setEnabled(false);
                fragment.refreshButton.setAnimation(fragment.blinkAnimation);
                fragment.blinkAnimation.start();
                // The loader gets the fragment and an empty argument array.
                new RadarMapsLoader(fragment).execute(new Void[0]);
                // Storms are fetched only when showHurricanes is set. Radar maps always load.
                if (fragment.showHurricanes) {
                    new FetchStormsTask(fragment).execute(new String[0]);
                }

                // The reply carries only the no-exception header, written after every step has
                // finished.
                destinationParcel.writeNoException();
                return true;

            // Any other code is reported as unhandled, with an empty reply.
            default: return false;
        }
    }
}
