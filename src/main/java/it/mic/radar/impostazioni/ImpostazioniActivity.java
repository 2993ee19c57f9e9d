/*
 * Puts the activity's layout in place, makes its toolbar the action bar with an up arrow, and adds
 * a SettingsFragment into the settings container.
 */
package it.mic.radar.impostazioni;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.mic.radar.R;
import settings.SettingsFragment;

/** Settings screen: a toolbar with the back arrow above the preferences. */
public class ImpostazioniActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impostazioni);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Not null here, since setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment itself; replacing it again
        // would discard the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }
}
