// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt here): only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * No ad is ever filled here: a load reports onAdFailedToLoad to the listener set at that time,
 * and nothing is ever loaded to show.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Fails at once, inside loadAd; AdMob reports load results later, asynchronously.
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
