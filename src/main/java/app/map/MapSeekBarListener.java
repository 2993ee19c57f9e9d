/*
 * Turns seek bar movement into showing a frame on the UI thread, counting frames from the bar's
 * far end.
 */
package app.map;

import android.widget.SeekBar;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

public final class MapSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MappaGoogleFragment fragment;

    public MapSeekBarListener(MappaGoogleFragment mappaGoogleFragment) {
        this.fragment = mappaGoogleFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is reversed: with max 10, progress 3 gives frame 7. fromUser is ignored, so
        // programmatic changes also trigger a redraw.
        int frameIndex = seekBar.getMax() - progress;
        MappaGoogleFragment mappaGoogleFragment = this.fragment;
        mappaGoogleFragment.mainActivity.runOnUiThread(new Thread(new ShowFrameTask(mappaGoogleFragment, frameIndex, 1)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
