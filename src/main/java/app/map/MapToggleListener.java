/*
 * Saves a map layer toggle's checked state as a boolean preference as soon as it changes, with the
 * toggle's id choosing the key.
 */
package app.map;

import com.google.android.material.button.MaterialButtonToggleGroup;

import it.mic.radar.R;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

public final class MapToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final MappaGoogleFragment fragment;

    public MapToggleListener(MappaGoogleFragment mappaGoogleFragment) {
        this.fragment = mappaGoogleFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        MappaGoogleFragment fragment = this.fragment;
        // Only these three ids are saved, and any other id is ignored. Checking and unchecking
        // both write the new state.
        if (checkedId == R.id.toggle_radar) {
            fragment.preferences.edit().putBoolean("pref_mostra_radar", isChecked).apply();
        } else if (checkedId == R.id.toggle_visible_sat) {
            fragment.preferences.edit().putBoolean("pref_mostra_satellite", isChecked).apply();
        } else if (checkedId == R.id.toggle_ir_sat) {
            fragment.preferences.edit().putBoolean("pref_mostra_uragani", isChecked).apply();
        }
    }
}
