package com.google.android.ump;

/** Stand-in for UMP's consent form: the listener told when the form goes away. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
