/*
 * Robolectric tests of the settings screen and its frequency rule. The screen can be opened from
 * the drawer's settings item or with no intent. It always shows the up arrow, and its map-type and
 * frequency titles follow the chosen values. SettingsUtils.frequencyToMillis keeps a frequency
 * within 100 to 5000 ms, on a 100 ms step.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;

import it.mic.radar.impostazioni.ImpostazioniActivity;
import settings.SettingsFragment;
import util.SettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsFragment open(Intent intent) {
        // The intent may be null, as changingMapTypeAndFrequencyChangesTheTitles passes. The
        // fragment is then looked up in the settings container.
        ImpostazioniActivity activity = Robolectric.buildActivity(ImpostazioniActivity.class, intent).setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void opensFromTheDrawerWithTheChosenValuesInTheTitles() {
        StandIns.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings item closes the drawer and starts the settings activity, whose intent is
        // handed on to open.
        Intent intent = MainActivityTest.select(main, R.id.nav_settings, true);
        assertEquals(ImpostazioniActivity.class.getName(), intent.getComponent().getClassName());
        SettingsFragment fragment = open(intent);
        assertEquals("Tipo di mappa: Terreno", fragment.mapTypePreference.getTitle().toString());
        assertEquals("Frequenza animazione: 1.0 sec.", fragment.frequencyPreference.getTitle().toString());
    }

    @Test
    public void changingMapTypeAndFrequencyChangesTheTitles() {
        SettingsFragment fragment = open(null);
        fragment.mapTypePreference.setValue("0");
        // A frequency of 2500 ms shows in the title as 2.5 sec.
        fragment.frequencyPreference.setValue(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tipo di mappa: Normale", fragment.mapTypePreference.getTitle().toString());
        assertEquals("Frequenza animazione: 2.5 sec.", fragment.frequencyPreference.getTitle().toString());
    }

    @Test
    public void frequencyRuleKeepsTheSeekBarsBoundsAndStep() {
        // Values outside the range are clamped: 0 rises to 100 and 60000 falls to 5000.
        assertEquals(100, SettingsUtils.frequencyToMillis(0));
        assertEquals(5000, SettingsUtils.frequencyToMillis(60000));
        // 1249 gives 1200, a multiple of the 100 ms step.
        assertEquals(1200, SettingsUtils.frequencyToMillis(1249));
    }
}
