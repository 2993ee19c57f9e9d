package listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import it.mic.radar.MainActivity;

/**
 * Outcome of a location settings check: passing, the updates are requested; failing in a way the
 * user can fix, the settings dialog is shown, its answer coming back to onActivityResult as 1001.
 * The mode only tells the call sites apart (1 and 2 success, 0 and 3 failure).
 */
public final class LocationTaskListener implements OnSuccessListener, OnFailureListener {
    public final MainActivity activity;

    public LocationTaskListener(MainActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        activity.requestLocationUpdates();
    }

    @Override
    public final void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(activity, 1001);
            } catch (IntentSender.SendIntentException ignored) {
                // The dialog could not be shown; the location stays off.
            }
        }
    }
}
