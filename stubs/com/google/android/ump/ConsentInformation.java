package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for UMP's consent information: the user's answer is kept in the app's preferences and starts not given. */
public final class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** Answers on the main looper, as the platform does after asking its server. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        Log.d("UMP", "consent info update requested, under age of consent: " + parameters.tagForUnderAgeOfConsent);
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return store.getBoolean("consent", false);
    }

    /** The user's answer in the consent form (a test or the launcher answers for the user). */
    public void setConsent(boolean given) {
        Log.d("UMP", "consent " + (given ? "given" : "not given"));
        store.edit().putBoolean("consent", given).apply();
    }
}
