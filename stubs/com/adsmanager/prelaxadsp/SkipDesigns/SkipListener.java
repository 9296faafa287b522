// Stand-in for the maker's in-house ad library (not served, an ad service not rebuilt here): only what this app calls.
package com.adsmanager.prelaxadsp.SkipDesigns;

public class SkipListener {
    public interface OnSkipListener {
        void onClick();
    }
}
