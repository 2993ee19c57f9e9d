/*
 * Robolectric tests of the info screen. It opens from the main activity's drawer with the version
 * in the toolbar, a back arrow and the bundled HTML page. Its two buttons start a feedback mail
 * and the privacy policy page. The in-app review flow it starts ends with the completion log line
 * and no recorded error.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import it.mic.radar.info.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void opensFromTheDrawerWithVersionBackArrowAndAssetPage() throws Exception {
        StandIns.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent comes from choosing the drawer's info item, so the screen is built the way
        // the drawer opens it.
        Intent intent = MainActivityTest.select(main, R.id.nav_info, true);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        Toolbar toolbar = info.findViewById(R.id.toolbar);
        assertEquals("Ver. 1.0", toolbar.getSubtitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals("file:///android_asset/info/info.html", shadowOf(info.webView).getLastLoadedUrl());
        // Opening the asset shows that the loaded page exists; a missing file throws IOException
        // and fails the test.
        info.getAssets().open("info/info.html").close();
    }

    @Test
    public void buttonsSendFeedbackAndOpenThePrivacyPolicy() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.findViewById(R.id.btnFeedback).performClick();
        // The started intent carries the mail intent in its EXTRA_INTENT extra.
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Radar Meteo - ver. 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        info.findViewById(R.id.btnPrivacyPolicy).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(info.getString(R.string.privacy_policy_url), page.getDataString());
    }

    @Test
    public void reviewFlowCompletesWithoutError() {
        Robolectric.buildActivity(InfoActivity.class).setup();
        // Idling the main looper lets the review tasks finish and their completion listener run
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("TEST").stream().anyMatch(log -> log.msg.equals("fine gestione recensione in-app")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }
}
