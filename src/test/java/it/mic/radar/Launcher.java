package it.mic.radar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the README says: Robolectric as the host, with the stand-ins registered; what they print is
 * left on standard output. Not named like a test, so the test run skips it. Feeds: -Dradar.feeds=<folder>.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws java.io.IOException {
        StandIns.install();
        if (System.getProperty("radar.feeds") == null) {
            // The sample storms carry old dates: they are shown as current.
            feeds.FeedServer.install(StandIns.freshFeeds(new java.util.Date()).toFile());
        }
        Application app = RuntimeEnvironment.getApplication();
        // The user's answers: location allowed, ads consented.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserMessagingPlatform.getConsentInformation(app).setConsent(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.settle();
    }
}
