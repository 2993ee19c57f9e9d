package prefs;

import android.content.SharedPreferences;

/** Owner of a SharedPreferences file. */
public interface PreferenceStore {
    SharedPreferences getPreferences();
}
