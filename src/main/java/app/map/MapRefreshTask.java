/*
 * On each tick from the Timer thread, posts ShowFrameTask(fragment, -1, 1) to the UI thread. The
 * Thread wrapper is never started, so its run executes there.
 */
package app.map;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.util.TimerTask;

public final class MapRefreshTask extends TimerTask {
    public final MappaGoogleFragment fragment;

    public MapRefreshTask(MappaGoogleFragment mappaGoogleFragment) {
        this.fragment = mappaGoogleFragment;
    }

    @Override
    public final void run() {
        MappaGoogleFragment mappaGoogleFragment = this.fragment;
        mappaGoogleFragment.mainActivity.runOnUiThread(new Thread(new ShowFrameTask(mappaGoogleFragment, -1, 1)));
    }
}
