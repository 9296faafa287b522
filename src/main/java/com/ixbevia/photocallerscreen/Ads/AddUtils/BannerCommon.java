/*
 * Creates an AdMob AdView in code with a given size, adds it to the container and requests an ad;
 * NativeCommon reuses the same helper.
 */
package com.ixbevia.photocallerscreen.Ads.AddUtils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into the given container and loads it.
 */
public class BannerCommon {

    public BannerCommon(Activity activity, RelativeLayout container) {
        addAdView(activity, container, AdSize.BANNER);
    }

    /**
     * Package-private and static so other classes in this package can pick the ad size; the view
     * is attached to the container before loadAd.
     */
    static void addAdView(Activity activity, ViewGroup container, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
