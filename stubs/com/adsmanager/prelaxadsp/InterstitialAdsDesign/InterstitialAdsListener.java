// Stand-in for the maker's in-house ad library (not served, an ad service not rebuilt here): only what this app calls.
package com.adsmanager.prelaxadsp.InterstitialAdsDesign;

public class InterstitialAdsListener {
    public interface OnCloseListener {
        void onClick();
    }
}
