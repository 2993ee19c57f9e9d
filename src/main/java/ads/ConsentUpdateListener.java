/*
 * Answers a consent-information update for one ConsentManager. On success it asks the manager for
 * its banner, and only when ads may be requested; on failure it logs the error's message and loads
 * nothing.
 */
package ads;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Answer to the consent update: the banner once ads may be requested; an error is logged. */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    private final ConsentManager manager;

    public ConsentUpdateListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The manager's consentInformation must already be set when this runs, since it is read
        // without a null check.
        if (manager.consentInformation.canRequestAds()) {
            Log.d("-Ad-", "ADV: consenso raccolto");
            manager.loadBanner();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("-Ad-", "ADV: errore consenso: " + error.getMessage());
    }
}
