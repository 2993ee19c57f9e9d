/*
 * Robolectric tests of the radar animation built from the weather-maps.json list. Each test serves
 * the list and its tiles from a temporary folder, launches MainActivity and settles its background
 * loads. The assertions then read the fragment's frames and the renderer's overlays, which come in
 * pairs per frame, satellite first. The tests cover how frames are built, too-short or missing
 * lists, play and pause, map type cycling, the satellite toggle, transparency, and the zoom saved
 * on destroy. assertShows checks that the current frame, the one visible overlay pair, the
 * timestamp text and the seek bar all agree.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.map.MapLayerPair;
import app.radar.maps.WeatherMapEntry;

import com.google.android.gms.maps.internal.CreatorImpl;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadarFramesTest {

    /** Radar at 100..300 s, satellite at 100, 300, 400: frame 400 lacks radar, frame 200 lacks satellite. */
    private static final String FOUR_FRAMES = "{\"radar\":{\"past\":[{\"time\":100,\"path\":\"/r100\"},"
            + "{\"time\":200,\"path\":\"/r200\"},{\"time\":300,\"path\":\"/r300\"}]},\"satellite\":{\"infrared\":"
            + "[{\"time\":100,\"path\":\"/s100\"},{\"time\":300,\"path\":\"/s300\"},{\"time\":400,\"path\":\"/s400\"}]}}";

    /**
     * Each test gets an empty folder of its own, so no served file carries over from one test to
     * the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MappaGoogleFragment fragment;
    private CreatorImpl.MapImpl map;

    @Before
    public void setUp() {
        StandIns.install();
        // This call must come after StandIns.install, because install points the feed server at
        // its default folder and this call replaces that folder.
        feeds.FeedServer.install(folder.getRoot());
    }

    /**
     * Paths are host plus URL path, so a request for api.rainviewer.com/public/weather-maps.json
     * reads that relative file.
     */
    private void serve(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void launch(String weatherMaps) throws IOException {
        // The list has to be served before the activity is built, because the first fetch runs
        // during setup.
        serve("api.rainviewer.com/public/weather-maps.json", weatherMaps);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Frame loading runs as AsyncTasks, so settle waits until the pool and the looper are both
        // quiet before the fragment is read.
        StandIns.settle();
        fragment = StandIns.mapFragment(controller.get());
        map = StandIns.renderer(fragment);
    }

    private void click(int id) {
        fragment.requireView().findViewById(id).performClick();
        // A click may post work, so the looper runs until it is idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The only frame whose overlays are visible; the others are all hidden. */
    private int visibleFrame() {
        // The value -1 stays when no overlay is visible.
        int visible = -1;
        for (int i = 0; i < map.tileOverlays.size(); i++) {
            if (map.tileOverlays.get(i).visible) {
                // Overlays 2k and 2k+1 belong to frame k, so overlays 4 and 5 give frame 2.
                // Finding a visible overlay of a second frame fails the test.
                assertTrue(visible == -1 || visible == i / 2);
                visible = i / 2;
            }
        }
        return visible;
    }

    private void assertShows(int frame) {
        assertEquals(frame, fragment.currentFrame);
        assertEquals(frame, visibleFrame());
        assertEquals(((WeatherMapEntry) fragment.frames.get(frame)).formattedTime, fragment.timestampText.getText().toString());
        // The seek bar runs opposite to the frames. With four frames the max is 3, so frame 0
        // shows progress 3 and frame 2 shows progress 1.
        assertEquals(fragment.timeSeekBar.getMax() - frame, fragment.timeSeekBar.getProgress());
    }

    @Test
    public void framesGetAnOverlayPairEachNewestFirstWithGapsFilled() throws IOException {
        // The renderer draws the tile under the camera, (0, 0) at zoom 2: tile 2/2/2.
        serve("tilecache.rainviewer.com/r300/256/2/2/2/2/1_1.png", "radar 300");
        // The radar and satellite tiles are served under different trailing path segments. Only
        // these two tiles exist, one for each layer of the newest frame.
        serve("tilecache.rainviewer.com/s400/256/2/2/2/0/0_0.png", "satellite 400");
        launch(FOUR_FRAMES);

        // The four distinct times 100, 200, 300 and 400 give four frames, each with two overlays.
        assertEquals(8, map.tileOverlays.size());
        assertEquals(4, fragment.frameOverlays.size());
        WeatherMapEntry newest = (WeatherMapEntry) fragment.frames.get(0);
        // Frames run newest first, 400, 300, 200, 100. Frame 400 has no radar entry, so it takes
        // /r300, the nearest older one.
        assertEquals(400, newest.time);
        assertEquals("/r300", newest.radarPath);
        // Frame 200, at index 2, has no satellite entry, so it takes /s100, the nearest older one.
        assertEquals("/s100", ((WeatherMapEntry) fragment.frames.get(2)).satellitePath);
        // Times are in seconds, so 400 becomes 400000 ms. Styles 2 and 3 are DateFormat.MEDIUM for
        // the date and SHORT for the time.
        assertEquals(DateFormat.getDateTimeInstance(2, 3).format(new Date(400000)), fragment.timestampText.getText().toString());
        assertShows(0);
        // Overlay 0 is frame 0's satellite layer and overlay 1 its radar layer. lastTile holds the
        // bytes the renderer last fetched for that overlay.
        assertEquals("satellite 400", new String(map.tileOverlays.get(0).lastTile.data, StandardCharsets.UTF_8));
        assertEquals("radar 300", new String(map.tileOverlays.get(1).lastTile.data, StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, fragment.controlsLayout.getVisibility());
        assertTrue(fragment.refreshButton.isEnabled());

        fragment.timeSeekBar.setProgress(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 1 with max 3 selects frame 3 - 1 = 2.
        assertShows(2);
    }

    @Test
    public void tooFewFramesOrNoListShowTheErrorAndEnableRefresh() throws IOException {
        // Two radar frames and no satellite entries are too few, so the error toast shows and no
        // overlays are added.
        launch("{\"radar\":{\"past\":[{\"time\":100,\"path\":\"/r100\"},{\"time\":200,\"path\":\"/r200\"}]}}");
        String error = RuntimeEnvironment.getApplication().getString(R.string.rete_errore_recupero_dati);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.refreshButton.isEnabled());
        assertTrue(map.tileOverlays.isEmpty());

        ShadowToast.reset();
        // Deleting the list makes the refresh fail because there is no list at all, not because
        // the list is too short.
        new File(folder.getRoot(), "api.rainviewer.com/public/weather-maps.json").delete();
        click(R.id.button_refresh_data);
        // Refresh is disabled while its load runs and enabled again once the load has failed.
        assertFalse(fragment.refreshButton.isEnabled());
        StandIns.settle();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.refreshButton.isEnabled());
    }

    @Test
    public void playStepsTheFramesAndPauseStopsThem() throws IOException {
        launch(FOUR_FRAMES);
        // A 100 ms interval makes the steps come fast enough to show up within the polling loop
        // below.
        preferences().edit().putInt("pref_radar_frequenza", 100).commit();
        // The previous-frame button doubles as play and pause, which shows in its icon switching
        // to pause.
        click(R.id.button_previous_frame);
        assertTrue(fragment.timerRunning);
        assertEquals(R.drawable.pause_24px, shadowOf(fragment.previousFrameButton.getIcon()).getCreatedFromResId());
        // The loop waits up to 250 rounds of 20 ms, about 5 s of real time, for the first step.
        for (int i = 0; i < 250 && fragment.currentFrame == 0; i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(0, fragment.currentFrame);
        assertShows(fragment.currentFrame);

        click(R.id.button_previous_frame);
        assertFalse(fragment.timerRunning);
        // A step already under way may still land; after that the frame stays.
        sleep(150);
        // First let any step that was in flight land, then take the frame that is shown.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = fragment.currentFrame;
        sleep(250);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(shown);
    }

    @Test
    public void mapTypeCyclesAndIsSaved() throws IOException {
        launch(FOUR_FRAMES);
        // Saved types 0, 1 and 2 reach the renderer as 1, 4 and 3. Each click on the next-frame
        // button moves to the next saved type.
        int[] rendererTypes = {1, 4, 3};
        for (int type = 0; type < 3; type++) {
            click(R.id.button_next_frame);
            assertEquals(rendererTypes[type], map.mapType);
            assertEquals("" + type, preferences().getString("pref_tipo_mappa", null));
        }
    }

    @Test
    public void layerToggleRebuildsTheFramesOnTheSameFrame() throws IOException {
        launch(FOUR_FRAMES);
        // Progress 2 with max 3 selects frame 1.
        fragment.timeSeekBar.setProgress(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.toggle_visible_sat);
        assertFalse(preferences().getBoolean("pref_mostra_satellite", true));
        // With the satellite layer off, each frame keeps only its radar overlay, so four frames
        // give four overlays.
        assertEquals(4, map.tileOverlays.size());
        for (Object pair : fragment.frameOverlays) {
            assertNull(((MapLayerPair) pair).second);
        }
        assertEquals(1, fragment.currentFrame);
        // With one overlay per frame, overlay 1 is frame 1's radar, and it stays visible after the
        // rebuild.
        assertTrue(map.tileOverlays.get(1).visible);
    }

    @Test
    public void transparencyAppliesToEveryOverlay() throws IOException {
        launch(FOUR_FRAMES);
        // The overlays change as soon as the preference is committed, with no relaunch: 0 with
        // transparency off and 0.3 with it on.
        preferences().edit().putBoolean("pref_radar_trasparenza", false).commit();
        for (CreatorImpl.TileOverlayImpl overlay : map.tileOverlays) {
            assertEquals(0f, overlay.transparency, 0);
        }
        preferences().edit().putBoolean("pref_radar_trasparenza", true).commit();
        for (CreatorImpl.TileOverlayImpl overlay : map.tileOverlays) {
            assertEquals(0.3f, overlay.transparency, 0);
        }
    }

    @Test
    public void pauseStopsTheAnimationAndDestroySavesTheZoom() throws IOException {
        launch(FOUR_FRAMES);
        click(R.id.button_previous_frame);
        // Pausing the activity stops the animation and drops its timer, so the button shows play
        // again.
        controller.pause();
        assertFalse(fragment.timerRunning);
        assertNull(fragment.animationTimer);
        assertEquals(R.drawable.play_arrow_24px, shadowOf(fragment.previousFrameButton.getIcon()).getCreatedFromResId());

        // The zoom is set on the field directly. Destroy then writes it to PREF_ZOOM_ATTUALE.
        fragment.currentZoom = 7.5f;
        controller.stop().destroy();
        assertEquals(7.5f, preferences().getFloat("PREF_ZOOM_ATTUALE", 0), 0);
    }
}
