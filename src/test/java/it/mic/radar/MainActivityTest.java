/*
 * Robolectric tests of MainActivity at launch and through its drawer. A launch with no saved
 * position clears LastLocationHolder, and a launch with one restores it and hides the system bars.
 * The main button opens the drawer, the feedback and share items start choosers, the privacy form
 * gives consent that loads the banner, and exit finishes the activity. launch, settle and select
 * are shared helpers, and SettingsTest also calls select. setUp runs StandIns.install before each
 * test, so every activity finds the location service, the feed folder and the gms package.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import state.LastLocationHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIns.install();
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup posts work to the main looper, so idle runs it before any test reads the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The drawer slides as frames are drawn: each frame asks it to scroll (no drawing here). */
    private static void settle(MainActivity activity) {
        // Nothing draws in these tests, so nothing moves the drawer. Forty 16 ms steps give 640 ms
        // of looper time, and computeScroll advances the slide once per step.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    /** Picks a drawer item with the drawer open; returns the activity it starts, if any. */
    static Intent select(MainActivity activity, int itemId, boolean drawerClosed) {
        // Passing false opens the drawer at once, with no animation to wait for, so the item's
        // handler starts from an open drawer.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle(activity);
        // Items that act and close the drawer pass true. Exit passes false because the drawer
        // stays open while the activity finishes.
        assertEquals(drawerClosed, !activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchWithoutSavedPositionClearsTheLastLocation() {
        LastLocationHolder.lastLocation = new Location("earlier run");
        // Only create() runs, so clearing the old location must happen in onCreate when no
        // PREF_POSIZIONE_* values are saved.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNull(LastLocationHolder.lastLocation);
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void launchRestoresSavedPositionAndHidesSystemBars() {
        // The coordinates are saved as strings. commit() writes them synchronously, so onCreate
        // already reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREF_POSIZIONE_LAT", "45.5").putString("PREF_POSIZIONE_LON", "9.25").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
        assertEquals(45.5, LastLocationHolder.lastLocation.getLatitude(), 0);
        assertEquals(9.25, LastLocationHolder.lastLocation.getLongitude(), 0);
        WindowInsetsController bars = activity.getWindow().getInsetsController();
        // Masking the requested types with both bar types gives 0 only when the status bar and the
        // navigation bar are both hidden.
        assertEquals(0, bars.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
    }

    @Test
    public void mainButtonOpensTheDrawer() {
        MainActivity activity = launch();
        activity.findViewById(R.id.main_button).performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void feedbackAndShareOpenChoosers() {
        MainActivity activity = launch();
        // The started intent is a chooser that carries the real mail intent in EXTRA_INTENT, so
        // the assertions unwrap it first.
        Intent mail = select(activity, R.id.nav_feedback, true).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Radar Meteo - ver. 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent share = select(activity, R.id.nav_share, true).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Prova l'app Radar Meteo: radar e satellite meteo in tempo reale. "
                + "https://play.google.com/store/apps/details?id=it.mic.radar\nBuona visione!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOptionsFormGivesConsentAndExitLeaves() {
        MainActivity activity = launch();
        select(activity, R.id.nav_privacy, true);
        // The privacy options form shows up here as the latest AlertDialog.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Consent reaches the app through a callback, so the looper must run before the banner is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.consentManager.adView.loaded);
        // Exit leaves the drawer open, so select is told to expect it open.
        select(activity, R.id.nav_exit, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoadsOnlyOnceAdsMayBeRequested() {
        MainActivity activity = launch();
        // Without consent no banner view is made at all, so adView stays null.
        assertNull(activity.consentManager.adView);
        // Consent is set before the second launch, so the new activity reads it while starting and
        // loads the banner.
        UserMessagingPlatform.getConsentInformation(activity).setConsent(true);
        activity = launch();
        assertTrue(activity.consentManager.adView.loaded);
        // The loaded banner must be the same view the container holds as its first child.
        assertSame(activity.consentManager.adView, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0));
    }
}
