package it.mic.radar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.ump.UserMessagingPlatform;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
    public void run() throws InterruptedException, java.io.IOException {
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
        // The loads are AsyncTasks: run the main looper until no task runs or waits, three checks in a row.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 3 && i < 600; i++) {
            main.idleFor(Duration.ofMillis(100));
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && main.isIdle() ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }
}
