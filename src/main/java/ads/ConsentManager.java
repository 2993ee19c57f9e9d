package ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.ump.ConsentInformation;

/** Holds the consent state that MainActivity asks for and the banner shown in the ad container. */
public final class ConsentManager {

    private static final String BANNER_AD_UNIT = "radar_banner";

    public final Activity activity;
    public final ViewGroup container;
    public ConsentInformation consentInformation;
    public MaxAdView adView;

    public ConsentManager(Activity activity, ViewGroup container, SharedPreferences preferences) {
        this.activity = activity;
        this.container = container;
    }

    /** Loads the banner into the container; only once, however many times consent is confirmed. */
    public void loadBanner() {
        if (adView != null) {
            return;
        }
        Log.d("-Ad-", "ADV: caricaBanner()");
        adView = new MaxAdView(BANNER_AD_UNIT, activity);
        container.addView(adView);
        adView.loadAd();
    }
}
