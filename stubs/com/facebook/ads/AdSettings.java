// Stand-in for the Facebook SDK (an ad and sign-in service, not rebuilt here): only what this app calls.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Ignores the hash, unlike Facebook's SDK.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
