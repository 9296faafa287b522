/*
 * Wraps one interstitial per instance. The constructor starts loading it, and goTo later either
 * shows it and navigates once it is closed, or navigates at once if loading has not finished.
 */
package com.ixbevia.photocallerscreen.Ads.AddUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an AdMob interstitial when a screen opens, and shows it, when loaded, before moving on to
 * the next screen.
 */
public class Inter {
    private final InterstitialAd interstitial;

    public Inter(Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the intent, after the interstitial closes when one is loaded. finish drops the current
     * screen from the back stack; finishAll drops every screen of the task.
     */
    public void goTo(final Activity activity, final Intent intent, final boolean finish,
                     final boolean finishAll) {
        // When the ad is not loaded yet, no listener is set and navigation happens immediately, so
        // a slow or failed load never holds the user on this screen.
        if (interstitial.isLoaded()) {
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    open(activity, intent, finish, finishAll);
                }
            });
            interstitial.show();
        } else {
            open(activity, intent, finish, finishAll);
        }
    }

    private static void open(Activity activity, Intent intent, boolean finish, boolean finishAll) {
        activity.startActivity(intent);
        // finishAll wins when both flags are true; the new screen is always started before the
        // current ones finish.
        if (finishAll) {
            activity.finishAffinity();
        } else if (finish) {
            activity.finish();
        }
    }
}
