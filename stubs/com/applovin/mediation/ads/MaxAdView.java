package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** Stand-in for AppLovin's banner view: logs its load and destruction and keeps whether an ad is loaded. */
public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    public boolean loaded;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        loaded = true;
        Log.d("MaxAdView", "banner " + adUnitId + " loaded");
    }

    public void destroy() {
        loaded = false;
        Log.d("MaxAdView", "banner " + adUnitId + " destroyed");
    }
}
