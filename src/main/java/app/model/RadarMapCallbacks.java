/*
 * Serves one wrapped host object through several callback roles: it builds info window contents
 * for markers by reading the host as a Renderer, and handles a location result by reading the host
 * as a MapButtonClickListener. When a location arrives, it asks the camera factory binder for a
 * camera update at that point and sends it to the map proxy if a map exists. When no location
 * arrives, it starts a settings check task for the activity's location request. Both get and
 * getInstance just return the host.
 */
package app.model;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.R;

import it.mic.radar.MainActivity;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import binder.ProxyBase;
import camera.CameraUpdateFactoryHolder;
import app.common.Preconditions;
import app.common.ValueSupplier;
import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;
import app.holder.InstanceHolder;
import app.location.internal.LocationClient;
import app.location.internal.LocationServicesClient;
import app.location.internal.LocationTaskDispatcher;
import locationapi.LocationApiHolder;
import locationapi.SettingsRequest;
import app.map.MapButtonClickListener;
import app.galsatro.InfoWindowProvider;
import overlay.Marker;
import app.maps.stub.GoogleMapProxy;
import app.maps.tiles.ExecutionScope;
import delegates.ParcelHelper;
import render.Renderer;
import listeners.LocationTaskListener;

import java.util.ArrayList;

/**
 * Shared callback object: info window views, location results and access to the wrapped host.
 */
public final class RadarMapCallbacks implements InfoWindowProvider, OnSuccessListener, ValueSupplier, InstanceHolder {
    /**
     * Cast to Renderer for info windows and to MapButtonClickListener for location results; any
     * other type throws ClassCastException.
     */
    public final Object host;

    public RadarMapCallbacks(Object host) {
        // The host is stored without a type check, so a wrong type only fails later, when a
        // callback casts it.
        this.host = host;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // Inflates with a null parent, so the host must be a Renderer whose context can create the
        // layout.
        View view = LayoutInflater.from(((Renderer) host).context).inflate(R.layout.amu_info_window, null);
        TextView title = (TextView) view.findViewById(R.id.window);

        // For example, title "A" and snippet "B" become "A<br>B", which renders on two lines; both
        // texts are parsed as HTML, and a null title with a snippet shows the text "null".
        if (marker.getSnippet() != null) {

            // Title and snippet on two lines.
            title.setText(Html.fromHtml(
                    marker.getTitle()
                            + "<br>"
                            + marker.getSnippet()));
        } else {
            title.setText(Html.fromHtml(marker.getTitle()));
        }

        return view;
    }

    @Override
    public final Object get() {
        // Returns the same object as getInstance; neither copies or checks it.
        return host;
    }

    @Override
    public final Object getInstance() {
        return host;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        // The host is cast before the null check, so a host that is not a MapButtonClickListener
        // fails even when there is no location.
        MapButtonClickListener mapButtonClickListener = (MapButtonClickListener) host;
        // The last known location may be null.
        if (location != null) {
            // Move the camera to the current location
            Double lat = location.getLatitude();
            Double lng = location.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            IObjectWrapper cameraUpdate;
            try {
                ProxyBase factory = CameraUpdateFactoryHolder.delegate;
                Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                // The parcel carries only the LatLng; the reply is read for a binder before it is
                // recycled.
                Parcel data = factory.obtainData();
                ParcelHelper.writeParcelable(data, latLng);
                Parcel reply = factory.transactWithReply(data, 8);
                cameraUpdate = ObjectWrapper.asInterface(reply.readStrongBinder());
                reply.recycle();
                // A missing binder in the reply is turned into a NullPointerException rather than
                // a null camera update.
                if (cameraUpdate == null) {
                    throw new NullPointerException("null reference");
                }
            } catch (RemoteException e) {
                // The checked RemoteException is rethrown unchecked, so it propagates out of
                // onSuccess to whoever delivers the result.
                throw new RuntimeRemoteException(e);
            }
            ExecutionScope map = mapButtonClickListener.fragment.googleMap;
            // With no map yet, the camera update is built but never applied, and the call ends
            // quietly.
            if (map != null) {
                try {
                    ProxyBase delegate = (GoogleMapProxy) map.parent;
                    Parcel data = delegate.obtainData();
                    ParcelHelper.writeStrongInterface(data, cameraUpdate);
                    // A one-way call with no reply to read, so there is nothing to recycle here.
                    delegate.transactVoid(data, 5);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        } else {
            // No location: check the location settings for the activity's request
            MainActivity activity = mapButtonClickListener.fragment.mainActivity;
            // Without a location request nothing is started, so a missing location leaves the
            // camera unchanged.
            if (activity.locationRequest != null) {
                ArrayList list = new ArrayList<>();
                LocationRequest request = activity.locationRequest;
                if (request != null) {
                    list.add(request);
                }
                // Only read for its side effect of loading the class.
                int loaderState = LocationApiHolder.version;
                // A new client is built on each call that reaches this branch, and it is not kept
                // afterwards.
                ApiClient client = new LocationClient(activity, activity, LocationServicesClient.API, ApiOptions.NONE, ApiSettings.DEFAULT);
                SettingsRequest settingsRequest = new SettingsRequest(list, false, false);
                com.google.android.gms.common.api.internal.TaskApiCallBuilder callBuilder = new com.google.android.gms.common.api.internal.TaskApiCallBuilder();
                callBuilder.autoResolveMissingFeatures = true;
                callBuilder.call = new LocationTaskDispatcher((Object) settingsRequest, 0);
                callBuilder.methodKey = 2426;
                // The task completes asynchronously, so onSuccess returns before either listener
                // runs.
                Task task = client.execute(0, callBuilder.build());
                // Both outcomes go to LocationTaskListener, told apart by 2 for success and 3 for
                // failure; passing the activity ties both listeners to its lifecycle.
                task.addOnSuccessListener(activity, new LocationTaskListener(activity, 2));
                task.addOnFailureListener(activity, new LocationTaskListener(activity, 3));
            }
        }
    }
}
