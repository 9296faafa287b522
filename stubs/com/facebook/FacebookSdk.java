// Stand-in for the Facebook SDK (an ad and sign-in service, not rebuilt here): only what this app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Initializes nothing, unlike Facebook's SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
