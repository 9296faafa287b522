/*
 * Startup screen that sets up the ad SDKs, waits one second, then sends the user onward through a
 * chain of ads. When online, a Facebook interstitial is tried first. Its error falls back to an
 * AdMob interstitial, and an AdMob failure falls back to the library's own dialog (Prelax). Each
 * route ends in callHome, which opens SkipActivity and finishes this screen. When offline,
 * callHome runs right after the wait.
 */
package com.ixbevia.photocallerscreen.Ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.adsmanager.prelaxadsp.InterstitialAdsDesign.D08InterstitialAds;
import com.adsmanager.prelaxadsp.InterstitialAdsDesign.InterstitialAdsListener;
import com.adsmanager.prelaxadsp.adapter.OurAppDatabaseAdapter;
import com.adsmanager.prelaxadsp.utils.SDKInitForServerData;
import com.ixbevia.photocallerscreen.Activity.SkipActivity;
import com.ixbevia.photocallerscreen.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance. displayInterstitial reads the one that
     * displayAdMobInAd last created.
     */
    private static InterstitialAd interstitial;
    AppCompatActivity activity;
    ConnectionDetector cd;
    com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SDKInitForServerData(this, "com.ixbevia.photocallerscreen", "168");
        setContentView(R.layout.activity_splash);
        // The Facebook SDK is set up before activateApp logs the app activation.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        AdSettings.addTestDevice("");

        cd = new ConnectionDetector(this);
        activity = this;

        waitOneSecond();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void waitOneSecond() {
        // The Handler is created on the main thread in onCreate, so the check runs there one
        // second (1000 ms) later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    loadInterstitialAd();
                } else {
                    callHome();
                }
            }
        }, 1000);
    }

    private void loadInterstitialAd(){
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", adError.getErrorMessage() + "");
                // A Facebook load error hands off to AdMob, not straight to callHome.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads. Only its dismissal moves on, through
                // onInterstitialDismissed.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad ends the chain at callHome.
                callHome();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // An AdMob load failure moves to the house-ad step, which ends in callHome either
                // way.
                Prelax();

                Log.e("AM", "Add Error");
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();

                Log.e("AM", "Add Loaded");

                // Shown from the load callback, so the isLoaded check in displayInterstitial
                // passes whenever this is the ad that loaded.
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        interstitial.loadAd(adRequest);
    }

    /**
     * Any exception from the check or from show is swallowed, and no call to callHome follows from
     * here.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        } catch (Exception e) {
        }
    }

    public void Prelax() {
        // A nonzero record count from the ad library's adapter means it has house ads to show.
        // Zero skips straight to callHome.
        int recordCount = new OurAppDatabaseAdapter(SplashActivity.this).getRecordFoundOrNot();
        if (recordCount != 0) {
            //Design 8
            D08InterstitialAds adsDialog = new D08InterstitialAds(SplashActivity.this);
            adsDialog.setCanceledOnTouchOutside(false);
            adsDialog.setAnimationEnable(true);
            adsDialog.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                @Override
                public void onClick() {
                    adsDialog.dismiss();
                    callHome();
                }
            });
            adsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Checking ACTION_UP means one Back press, which sends both a down and an up
                    // event, dismisses and calls home once. Returning false leaves the dialog's
                    // own key handling in place.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        adsDialog.dismiss();
                        callHome();
                    }
                    return false;
                }
            });
            adsDialog.show();

        } else {
            callHome();
        }
    }

    /**
     * Finishing after the start removes the splash from the back stack, so Back from the next
     * screens never returns here.
     */
    private void callHome() {
        startActivity(new Intent(SplashActivity.this, SkipActivity.class));
        finish();
    }
}
