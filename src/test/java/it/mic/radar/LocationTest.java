/*
 * Robolectric tests of location handling against StandIns' location service. Tracking stores each
 * fix in LastLocationHolder and the preferences, and stops when the activity is destroyed.
 * Granting the permission starts tracking and the map's my-location layer. A resolved settings
 * check registers updates only until the first fix. The my-location button either centres the
 * camera on the last fix or, with location off, runs the settings check again.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.maps.internal.CreatorImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import state.LastLocationHolder;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        StandIns.install();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Runs queued main-looper work so posted callbacks arrive before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The renderer behind the activity's map fragment, whose myLocationEnabled and camera the
     * tests read.
     */
    private static CreatorImpl.MapImpl renderer(MainActivity activity) {
        return StandIns.renderer(StandIns.mapFragment(activity));
    }

    @Test
    public void trackingStoresEachLocation() throws Exception {
        grant();
        StandIns.location.setLocation(at(45.5, 9.25));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        assertEquals(45.5, LastLocationHolder.lastLocation.getLatitude(), 0);

        StandIns.location.setLocation(at(46.0, 10.5));
        idle();
        assertEquals(10.5, LastLocationHolder.lastLocation.getLongitude(), 0);
        // Each fix is also saved in the preferences as strings, so 46.0 is stored as "46.0".
        assertEquals("46.0", activity.preferences.getString("PREF_POSIZIONE_LAT", null));
        assertEquals("10.5", activity.preferences.getString("PREF_POSIZIONE_LON", null));

        // A destroyed activity gets no more updates.
        controller.destroy();
        idle();
        StandIns.location.setLocation(at(47.0, 11.0));
        idle();
        // Still 46.0: the 47.0 fix sent after destroy was not delivered.
        assertEquals(46.0, LastLocationHolder.lastLocation.getLatitude(), 0);
    }

    @Test
    public void grantingThePermissionStartsTrackingAndTheMyLocationLayer() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, launch asks for it with request code 101, and the my-location
        // layer stays off.
        assertEquals(101, request.requestCode);
        assertFalse(renderer(activity).myLocationEnabled);

        grant();
        StandIns.location.setLocation(at(41.9, 12.5));
        // Grant result 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{0});
        idle();
        assertTrue(renderer(activity).myLocationEnabled);
        assertEquals(41.9, LastLocationHolder.lastLocation.getLatitude(), 0);
    }

    @Test
    public void settingsResolvedByTheUserRegisterUntilTheFirstLocation() throws Exception {
        grant();
        StandIns.location.enabled = false;
        StandIns.location.setLocation(at(45.5, 9.25));
        MainActivity activity = MainActivityTest.launch();
        // With location off, the startup settings check asks the user to resolve it through an
        // intent sender with request code 1001, and no fix is stored yet.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertNull(LastLocationHolder.lastLocation);

        // The user turns location on in the settings dialog.
        StandIns.location.enabled = true;
        // Result code -1 is RESULT_OK, meaning the user accepted the settings dialog.
        activity.onActivityResult(1001, -1, null);
        idle();
        assertEquals(45.5, LastLocationHolder.lastLocation.getLatitude(), 0);
        assertFalse(activity.awaitingLocationSettings);

        // That first location unregistered the updates.
        StandIns.location.setLocation(at(46.0, 10.5));
        idle();
        // The later 46.0, 10.5 fix is ignored, leaving 45.5.
        assertEquals(45.5, LastLocationHolder.lastLocation.getLatitude(), 0);
    }

    @Test
    public void myLocationButtonMovesTheCameraToTheLastLocation() throws Exception {
        grant();
        MainActivity activity = MainActivityTest.launch();
        StandIns.location.setLocation(at(40.5, 15.25));
        // The test clicks playPauseButton as the my-location button; with a fix at 40.5, 15.25 the
        // camera target moves there.
        StandIns.mapFragment(activity).playPauseButton.performClick();
        idle();
        assertEquals(40.5, renderer(activity).camera.target.latitude, 0);
        assertEquals(15.25, renderer(activity).camera.target.longitude, 0);
    }

    @Test
    public void myLocationButtonWithoutLocationChecksTheSettings() {
        grant();
        StandIns.location.enabled = false;
        MainActivity activity = MainActivityTest.launch();
        // The request made at launch is kept so the test can show that the click starts a new
        // request rather than leaving the old one last.
        Object startupCheck = shadowOf(activity).getLastIntentSenderRequest();
        StandIns.mapFragment(activity).playPauseButton.performClick();
        idle();
        assertNotSame(startupCheck, shadowOf(activity).getLastIntentSenderRequest());
        // The new request uses the same code, 1001, as the startup check.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }
}
