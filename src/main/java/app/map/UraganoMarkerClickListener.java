/*
 * When a marker's info window is tapped, this looks the marker up in the fragment's
 * hurricaneMarkers map. If it is found, the storm detail screen opens with the storm's source,
 * name and id as extras. A marker missing from the map is reported to Crashlytics as a non-fatal
 * exception and nothing opens.
 */
package app.map;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import app.storm.HurricaneData;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;
import it.mic.radar.uragani.DettaglioUraganoActivity;

import app.galsatro.InfoWindowClickListener;
import overlay.Marker;

public final class UraganoMarkerClickListener implements InfoWindowClickListener {
    public final MappaGoogleFragment fragment;

    public UraganoMarkerClickListener(MappaGoogleFragment mappaGoogleFragment) {
        this.fragment = mappaGoogleFragment;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        MappaGoogleFragment mappaGoogleFragment = this.fragment;
        HurricaneData hurricaneData = (HurricaneData) mappaGoogleFragment.hurricaneMarkers.get(marker);
        // Only markers registered in hurricaneMarkers have data, so any other marker reaches the
        // Crashlytics report below.
        if (hurricaneData != null) {
            Intent intent = new Intent(mappaGoogleFragment.getContext(), DettaglioUraganoActivity.class);
            intent.putExtra("PAR_URAGANO_FONTE", hurricaneData.source);
            intent.putExtra("PAR_URAGANO_NOME", hurricaneData.name);
            intent.putExtra("PAR_URAGANO_ID", hurricaneData.id);

            startActivityWithLog(mappaGoogleFragment, intent);
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception("marker non trovato in m_hashMarkerUragani"));
    }

    /**
     * Logs the call through Logger, then starts the activity only when the intent is not null.
     */
    public static void startActivityWithLog(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
