/*
 * Same path as the banner, only with the MEDIUM_RECTANGLE size passed to BannerCommon.addAdView.
 */
package com.ixbevia.photocallerscreen.Ads.AddUtils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/**
 * Puts a medium-rectangle AdMob ad into the given container and loads it.
 */
public class NativeCommon {

    public NativeCommon(Activity activity, FrameLayout container) {
        BannerCommon.addAdView(activity, container, AdSize.MEDIUM_RECTANGLE);
    }
}
