// Stand-in for the maker's in-house ad library (not served, an ad service not rebuilt here): only what this app calls.
package com.adsmanager.prelaxadsp.InterstitialAdsDesign;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/** A plain in-house ad dialog: one Close button that calls the close listener. */
public class D08InterstitialAds extends Dialog {
    private InterstitialAdsListener.OnCloseListener onCloseListener;

    public D08InterstitialAds(Context context) {
        super(context);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.onClick();
                }
            }
        });
        setContentView(close);
    }

    /** The stand-in has no animation to turn on or off. */
    public void setAnimationEnable(boolean enable) {
    }

    public void setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        onCloseListener = listener;
    }
}
