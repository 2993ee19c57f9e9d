package app.map;

import app.radar.maps.WeatherMapEntry;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

/**
 * The radar frame step: shows the frame at index (-1: the next one in time, i.e. the previous
 * index, wrapping from the newest to the oldest), hides the one shown, and moves the timestamp and the seek bar with it.
 */
public final class ShowFrameTask implements Runnable {
    private final MappaGoogleFragment fragment;
    private final int index;

    /** Both callers pass 1 as kind, the only step there is. */
    public ShowFrameTask(MappaGoogleFragment fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        MappaGoogleFragment f = fragment;
        synchronized ("LOCK_LISTA_DATI_MAPPA") {
            int count = f.frameOverlays.size();
            if (f.frames == null || count == 0 || index >= count) {
                return;
            }
            int next = index >= 0 ? index : (f.currentFrame > 0 ? f.currentFrame : count) - 1;
            if (next != f.currentFrame) {
                setVisible((MapLayerPair) f.frameOverlays.get(f.currentFrame), false);
                setVisible((MapLayerPair) f.frameOverlays.get(next), true);
                f.currentFrame = next;
            }
            f.timestampText.setText(((WeatherMapEntry) f.frames.get(next)).formattedTime);
            f.timeSeekBar.setProgress(f.timeSeekBar.getMax() - next);
        }
    }

    private static void setVisible(MapLayerPair pair, boolean visible) {
        if (pair.first != null) {
            pair.first.setVisible(visible);
        }
        if (pair.second != null) {
            pair.second.setVisible(visible);
        }
    }
}
