/*
 * Shows the settings screen from the preferences XML and puts the current map type entry and the
 * frequency, in seconds, into those two preferences' titles. The titles are built in
 * onCreatePreferences and rebuilt by the change listener. That listener is registered in onResume
 * and removed in onStop, so titles refresh only while the fragment is between those two calls.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import it.mic.radar.R;

import util.SettingsUtils;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ListPreference mapTypePreference = null;
    public SeekBarPreference frequencyPreference = null;

    @Override // androidx.preference.PreferenceFragmentCompat
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must define pref_tipo_mappa as a ListPreference and pref_radar_frequenza as a
        // SeekBarPreference; a missing key or another type fails at the cast or at the first
        // setTitle.
        addPreferencesFromResource(R.xml.preferences);
        mapTypePreference = (ListPreference) findPreference("pref_tipo_mappa");
        mapTypePreference.setTitle(getResources().getString(R.string.pref_tipo_mappa_titolo) + ": " + mapTypePreference.getEntry());
        frequencyPreference = (SeekBarPreference) findPreference("pref_radar_frequenza");
        // The slider value goes through SettingsUtils.frequencyToMillis and is divided by 1000.0f;
        // if that gives 2500 ms, the title ends in ": 2.5 sec.".
        frequencyPreference.setTitle(getResources().getString(R.string.pref_frequenza_titolo) + ": " + (SettingsUtils.frequencyToMillis(frequencyPreference.getValue()) / 1000.0f) + " sec.");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys leave both titles unchanged.
        if (key.equals("pref_tipo_mappa")) {
            mapTypePreference.setTitle(getResources().getString(R.string.pref_tipo_mappa_titolo) + ": " + mapTypePreference.getEntry());
        } else if (key.equals("pref_radar_frequenza")) {
            frequencyPreference.setTitle(getResources().getString(R.string.pref_frequenza_titolo) + ": " + (SettingsUtils.frequencyToMillis(frequencyPreference.getValue()) / 1000.0f) + " sec.");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }
}
