/*
 * Robolectric tests that the map fragment's map becomes ready with its saved state and that camera
 * moves are saved back. Preferences set before launch fix the renderer's camera, zoom and map
 * type. The radar and storm loads then add a pair of tile overlays per frame. Without the gms
 * package the maps factory cannot be loaded. A camera move ends by writing the position and zoom
 * back to preferences.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.time.Duration;

import loader.MapsFactoryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapReadyTest {

    /**
     * Install has to run before the activity is built, because the map asks for the renderer while
     * its views are set up.
     */
    private static MappaGoogleFragment launch() {
        StandIns.install();
        return StandIns.mapFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void resumingTheFragmentMakesTheMapReady() throws InterruptedException {
        // pref_tipo_mappa "1" reaches the renderer as type 4, as the assertion below expects.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREF_POSIZIONE_LAT", "45.5").putString("PREF_POSIZIONE_LON", "9.25")
                .putFloat("PREF_ZOOM_ATTUALE", 7f).putString("pref_tipo_mappa", "1").commit();
        MappaGoogleFragment fragment = launch();

        CreatorImpl.MapImpl map = StandIns.renderer(fragment);
        assertEquals(45.5, map.camera.target.latitude, 0);
        assertEquals(9.25, map.camera.target.longitude, 0);
        assertEquals(7f, map.camera.zoom, 0);
        assertEquals(4, map.mapType);
        assertNotNull(fragment.markerCollection);
        // The radar and storm loads run to their end: the frames' overlays are on the map.
        for (int i = 0; i < 400 && !(fragment.layerOneLoaded && fragment.layerTwoLoaded); i++) {
            // The loads run on background threads, so each round advances the looper by 100 ms and
            // waits 50 ms of real time. That gives at most 400 rounds, about 20 s of real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(fragment.layerOneLoaded && fragment.layerTwoLoaded);
        // Each frame holds a radar overlay and a satellite overlay, so four frames give eight
        // overlays.
        assertEquals(2 * fragment.frames.size(), map.tileOverlays.size());
    }

    @Test(expected = GooglePlayServicesNotAvailableException.class)
    public void withoutPlayServicesNoMapsCreatorIsFound() throws Exception {
        // No install runs in this test, so the gms package is not installed and the loader must
        // throw.
        MapsFactoryLoader.getMapsFactory(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cameraIdleStoresThePositionAndZoom() {
        MappaGoogleFragment fragment = launch();

        // Moving the renderer's camera fires the fragment's camera-idle handling, which stores the
        // position in preferences.
        StandIns.renderer(fragment).moveCamera(new CameraPosition(new LatLng(40.0, 15.5), 5f));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(5f, preferences.getFloat("PREF_ZOOM_ATTUALE", 0), 0);
        // Latitude and longitude are stored as strings, so 40.0 is read back as "40.0".
        assertEquals("40.0", preferences.getString("PREF_POSIZIONE_LAT", null));
        assertEquals("15.5", preferences.getString("PREF_POSIZIONE_LON", null));
    }
}
