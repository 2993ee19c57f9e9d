package ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Told when the privacy options form closes: an error is logged; the banner once ads may be requested. */
public final class PrivacyFormListener implements ConsentForm.OnConsentFormDismissedListener {

    private final ConsentManager manager;

    public PrivacyFormListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("-Ad-", "ADV: errore modulo privacy: " + error.getMessage());
        }
        if (manager.consentInformation.canRequestAds()) {
            manager.loadBanner();
        }
    }
}
