package app.maps.stub;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import googlemap.MapController;
import app.galsatro.CameraIdleStub;
import app.galsatro.MapReadyStub;
import mapevents.MapEventsHandler;
import app.radar.maps.RadarMapsLoader;
import app.storm.FetchStormsTask;

import location.LastLocationHolder;

import mapobjects.ListenerEntry;
import mapobjects.ListenerRegistry;

import dynamic.CameraUpdate;
import dynamic.ObjectWrapper;

import ipc.ProxyBase;
import ipc.StubBase;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import common.Preconditions;

import java.util.HashMap;

import camera.CameraUpdateFactoryHolder;

import delegates.ParcelHelper;

import settings.UiSettingsHolder;

/**
 * Receives the map-ready callback. Code 1 hands over the map delegate binder, and from it this
 * stub builds the MapController and sets up camera, map type, UI settings, location button,
 * listeners and background loads.
 */
public abstract class MapDelegateStub extends StubBase {

    public MapDelegateStub(final String descriptor, final int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean handleTransaction(final int code, final Parcel sourceParcel, final Parcel destinationParcel) {

        switch (code) {

            case 1:
                IBinder binder = sourceParcel.readStrongBinder();
                int mapType = 3;
                GoogleMapProxy mapProxy;
                // A binder living in this process returns its own GoogleMapProxy. A remote binder
                // is wrapped in a new proxy.
                if (binder == null) {
                    mapProxy = null;
                } else {
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (iInterface instanceof GoogleMapProxy) {
                        mapProxy = (GoogleMapProxy) iInterface;
                    } else {
                        mapProxy = new GoogleMapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                    }
                }
                ParcelHelper.enforceNoDataAvail(sourceParcel);
                MapReadyStub stub = (MapReadyStub) this;
                MapController map = new MapController();
                map.listenerCache = new HashMap<>();
                map.objectCache = new HashMap<>();
                // A null binder fails here, after the controller and its caches exist but before
                // fragment.map is replaced, so the fragment keeps its previous map.
                if (mapProxy == null) {
                    throw new NullPointerException("null reference");
                }
                map.delegate = mapProxy;
                MappaGoogleFragment fragment = (MappaGoogleFragment) stub.callback;
                fragment.map = map;

                // Move the camera to the last known position
                Location lastLocation = LastLocationHolder.lastLocation;
                // Without a last known location the camera stays where the map first placed it.
                if (lastLocation != null) {
                    LatLng target = new LatLng(lastLocation.getLatitude(), LastLocationHolder.lastLocation.getLongitude());
                    float zoom = fragment.zoom;
                    CameraUpdate cameraUpdate;
                    try {
                        ProxyBase factory = CameraUpdateFactoryHolder.delegate;
                        Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                        // The target is written before the zoom. The reply's binder is the camera
                        // update sent to the map on code 4 below.
                        Parcel request = factory.obtainRequest();
                        ParcelHelper.writeParcelable(request, target);
                        request.writeFloat(zoom);
                        Parcel reply = factory.transactWithReply(request, 9);
                        cameraUpdate = ObjectWrapper.asInterface(reply.readStrongBinder());
                        // The reply is recycled only after its binder has been read.
                        reply.recycle();
                        if (cameraUpdate == null) {
                            throw new NullPointerException("null reference");
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ProxyBase delegate = (GoogleMapProxy) map.delegate;
                        Parcel request = delegate.obtainRequest();
                        ParcelHelper.writeStrongInterface(request, cameraUpdate);
                        delegate.transactAndRecycle(request, 4);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }

                // Apply the selected map type only when it differs from the current one
                MapController currentMap = fragment.map;
                // The code 15 reply holds the map's current type as an int.
                int currentMapType;
                try {
                    ProxyBase delegate = (GoogleMapProxy) currentMap.delegate;
                    Parcel reply = delegate.transactWithReply(delegate.obtainRequest(), 15);
                    currentMapType = reply.readInt();
                    reply.recycle();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                int mapTypeIndex = fragment.mapType;
                // Index 0 maps to type 1, index 1 to type 4 and any other index to type 3. For
                // example, index 2 on a map already at 3 skips setMapType.
                if (currentMapType != (mapTypeIndex != 0 ? mapTypeIndex != 1 ? 3 : 4 : 1)) {
                    MapController targetMap = fragment.map;
                    // For any index other than 0 or 1, mapType keeps the 3 it was given at the
                    // start.
                    if (mapTypeIndex != 0) {
                        if (mapTypeIndex == 1) {
                            mapType = 4;
                        }
                    } else {
                        mapType = 1;
                    }
                    targetMap.setMapType(mapType);
                }

                UiSettingsHolder uiSettings = fragment.map.getUiSettings();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ProxyBase settingsDelegate = (UiSettingsProxy) uiSettings.delegate;
                    Parcel request = settingsDelegate.obtainRequest();
                    request.writeInt(1);
                    settingsDelegate.transactAndRecycle(request, 1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UiSettingsHolder gestureSettings = fragment.map.getUiSettings();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ProxyBase settingsDelegate = (UiSettingsProxy) gestureSettings.delegate;
                    Parcel request = settingsDelegate.obtainRequest();
                    request.writeInt(1);
                    settingsDelegate.transactAndRecycle(request, 5);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UiSettingsHolder toolbarSettings = fragment.map.getUiSettings();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ProxyBase settingsDelegate = (UiSettingsProxy) toolbarSettings.delegate;
                    Parcel request = settingsDelegate.obtainRequest();
                    request.writeInt(0);
                    settingsDelegate.transactAndRecycle(request, 18);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                // The custom button is hidden only when both permissions are denied, since
                // checkSelfPermission returns 0 when granted. One grant is enough to enable the
                // location layer. The built-in button is hidden in both branches, so only the
                // fragment's own button can show.
                if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.ACCESS_FINE_LOCATION") != 0
                        && ContextCompat.checkSelfPermission(fragment.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    fragment.map.getUiSettings().hideMyLocationButton();
                    // 8 is View.GONE and 0 below is View.VISIBLE.
                    fragment.myLocationButton.setVisibility(8);
                } else {
                    fragment.map.enableMyLocation();
                    fragment.map.getUiSettings().hideMyLocationButton();
                    fragment.myLocationButton.setVisibility(0);
                }

                MapController listenerMap = fragment.map;
                MapEventsHandler cameraIdleHandler = new MapEventsHandler(fragment);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ProxyBase delegate = (GoogleMapProxy) listenerMap.delegate;
                    // The idle stub wraps its own MapEventsHandler and is sent to the map delegate
                    // on code 99.
                    CameraIdleStub idleStub = new CameraIdleStub(cameraIdleHandler);
                    Parcel request = delegate.obtainRequest();
                    ParcelHelper.writeStrongInterface(request, idleStub);
                    delegate.transactAndRecycle(request, 99);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                MapController zoomMap = fragment.map;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ProxyBase delegate = (GoogleMapProxy) zoomMap.delegate;
                    Parcel request = delegate.obtainRequest();
                    request.writeFloat(10.0F);
                    delegate.transactAndRecycle(request, 93);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }

                // The registry and its entry are created only after the map is configured, and
                // both are kept on the fragment. The marker click handler is a second
                // MapEventsHandler, separate from the idle one.
                ListenerRegistry registry = fragment.listenerRegistry = new ListenerRegistry(fragment.map, 1);
                ListenerEntry entry = new ListenerEntry(registry);
                fragment.listenerEntry = entry;
                entry.infoWindowAdapter = fragment.infoWindowAdapter;
                entry.markerClickListener = new MapEventsHandler(fragment);
                // Both load flags are cleared and the refresh button is disabled and animated
                // before the background tasks start.
                fragment.radarLoaded = false;
                fragment.stormsLoaded = false;
                fragment.refreshButton.setEnabled(false);
                fragment.refreshButton.setAnimation(fragment.refreshAnimation);
                fragment.refreshAnimation.start();
                new RadarMapsLoader(fragment).execute(new Void[0]);
                // Storms are fetched only when showStorms is set. Radar maps always load.
                if (fragment.showStorms) {
                    new FetchStormsTask(fragment).execute(new String[0]);
                }

                // Reached only if every remote call above succeeded. A RemoteException anywhere
                // surfaces as RuntimeRemoteException instead of a reply.
                destinationParcel.writeNoException();
                return true;

            default: return false;
        }
    }
}
