// Stand-in for the Facebook SDK (an ad and sign-in service, not rebuilt here): only what this app calls.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /** Logs nothing: no event leaves this device. */
    public static void activateApp(Context context) {
    }
}
