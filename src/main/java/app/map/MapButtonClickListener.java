/*
 * Handles clicks on the map fragment's buttons, where action selects a branch. Values 0 to 2 have
 * their own branches, and any other value reloads. Every branch reads and writes fields of the
 * owning MappaGoogleFragment directly and keeps no state of its own. The reload branch hands its
 * work to RadarMapsLoader and, optionally, FetchStormsTask.
 */
package app.map;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.internal.TaskApiCallBuilder;

import app.location.internal.LocationServicesClient;
import app.model.RadarMapCallbacks;
import app.radar.maps.RadarMapsLoader;
import app.storm.FetchStormsTask;

import it.mic.radar.MainActivity;
import it.mic.radar.R;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.util.ArrayList;
import java.util.Timer;

public final class MapButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MappaGoogleFragment fragment;

    public MapButtonClickListener(MappaGoogleFragment mappaGoogleFragment, int i) {
        this.action = i;
        this.fragment = mappaGoogleFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.action;
        int normalMapType = 1;
        switch (mode) {
            case 0: {
                // Starts or stops the map animation
                MappaGoogleFragment fragment = this.fragment;
                // String literals are interned, so every block anywhere in the process that
                // synchronizes on this same text shares one lock with this toggle.
                synchronized ("LOCK_LISTA_DATI_MAPPA") {
                    Timer timer = fragment.animationTimer;
                    // Any running timer is cancelled first on every path, so a click never leaves
                    // two timers advancing frames.
                    if (timer != null) {
                        timer.cancel();
                        fragment.animationTimer.purge();
                        fragment.animationTimer = null;
                    }
                    ArrayList dataList = fragment.frames;
                    if (dataList != null && dataList.size() > 0) {
                        // timerRunning holds the state from before the click. If the animation was
                        // running, only the play icon is set. If it was stopped, a new Timer runs
                        // MapRefreshTask every radarFrequency ms, starting after one period; for
                        // example, 500 gives ticks at 500, 1000 and 1500 ms.
                        if (fragment.timerRunning) {
                            fragment.previousFrameButton.setIconResource(R.drawable.play_arrow_24px);
                        } else {
                            fragment.previousFrameButton.setIconResource(R.drawable.pause_24px);
                            Timer newTimer = fragment.animationTimer = new Timer();
                            MapRefreshTask task = new MapRefreshTask(fragment);
                            long delay;
                            long period = delay = fragment.radarFrequency;
                            newTimer.schedule(task, delay, period);
                        }
                        fragment.timerRunning = !fragment.timerRunning;
                    } else {
                        // Without frames the animation cannot run, so the state is forced to
                        // stopped.
                        fragment.previousFrameButton.setIconResource(R.drawable.play_arrow_24px);
                        fragment.timerRunning = false;
                    }
                }
                return;
            }
            case 1: {
                // Requests the last known location when a location permission is granted
                MappaGoogleFragment fragment = this.fragment;
                MainActivity activity = fragment.mainActivity;
                int ignored = locationapi.LocationApiHolder.version;
                // The client is built before the permission check. Without fine or coarse location
                // permission, nothing is requested.
                api.ApiClient client = new LocationServicesClient(activity, activity, LocationServicesClient.API, api.ApiOptions.NONE, api.ApiSettings.DEFAULT);
                if (ContextCompat.checkSelfPermission(fragment.mainActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(fragment.mainActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    TaskApiCallBuilder builder = new TaskApiCallBuilder();
                    builder.autoResolveMissingFeatures = true;
                    builder.call = remote.LocationCalls.LAST_LOCATION;
                    builder.methodKey = 2414;
                    // The success listener is bound to the activity, so the Tasks API drops it
                    // once that activity stops. No failure listener is attached.
                    client.execute(0, builder.build()).addOnSuccessListener(fragment.mainActivity, new RadarMapCallbacks(this));
                }
                return;
            }
            case 2: {
                // Cycles through the map types and stores the choice
                MappaGoogleFragment fragment = this.fragment;
                app.maps.tiles.ExecutionScope map = fragment.googleMap;
                if (map != null) {
                    // The index cycles 0, 1, 2, 0, and each index maps to a type number: index 1
                    // gives 4, index 2 gives 3 and index 0 gives 1. For example, from mapType 2
                    // the next index is 0, so setMapType(1) is called.
                    int index = (fragment.mapType + 1) % 3;
                    fragment.mapType = index;
                    map.setMapType(index != 0 ? index != 1 ? 3 : 4 : normalMapType);
                    // The index is stored as a string, so whatever reads it must parse it.
                    fragment.preferences.edit().putString("pref_tipo_mappa", "" + fragment.mapType).apply();
                }
                return;
            }
            default: {
                // Reloads the map data
                MappaGoogleFragment fragment = this.fragment;
                if (fragment.googleMap != null) {
                    // Clearing both loaded flags and disabling the refresh button before the
                    // loaders start marks a reload in progress and stops further clicks until the
                    // button is enabled again.
                    fragment.layerOneLoaded = false;
                    fragment.layerTwoLoaded = false;
                    fragment.refreshButton.setEnabled(false);
                    fragment.refreshButton.setAnimation(fragment.blinkAnimation);
                    fragment.blinkAnimation.start();
                    new RadarMapsLoader(fragment).execute(new Void[0]);
                    if (fragment.showHurricanes) {
                        new FetchStormsTask(fragment).execute(new String[0]);
                    }
                }
                return;
            }
        }
    }
}
