package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/** Stand-in for Google's User Messaging Platform: the consent information and the privacy options form. */
public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the form as a dialog: the user gives or withdraws consent; the listener hears of its dismissal. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.d("UMP", "privacy options form shown");
        ConsentInformation information = getConsentInformation(activity);
        new AlertDialog.Builder(activity).setTitle("Privacy options")
                .setPositiveButton("Consent", (dialog, which) -> information.setConsent(true))
                .setNegativeButton("Do not consent", (dialog, which) -> information.setConsent(false))
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null)).show();
    }
}
