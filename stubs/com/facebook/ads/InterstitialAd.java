// Stand-in for the Facebook SDK (an ad and sign-in service, not rebuilt here): only what this app calls.
package com.facebook.ads;

import android.content.Context;

/** No ad is ever filled here: a load reports onError to the listener. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Reports onError at once, inside loadAd; Facebook's SDK reports load results later,
            // asynchronously.
            listener.onError(this, AdError.NO_FILL);
        }
    }

    /** Returns false: there is never a loaded ad to show. */
    public boolean show() {
        return false;
    }
}
