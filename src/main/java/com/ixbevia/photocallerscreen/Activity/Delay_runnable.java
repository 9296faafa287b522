/*
 * A Runnable whose two constructors ignore their arguments and whose run method does nothing, so
 * posting it has no effect.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.app.ActivityManager;

public class Delay_runnable implements Runnable {
    public Delay_runnable(IncomingcallActivity incomingcallActivity, ActivityManager am, ActivityManager.RecentTaskInfo ar) {
    }

    public Delay_runnable(Preferences_Value preferences_value, ActivityManager am, ActivityManager.RecentTaskInfo ar) {
    }

    @Override
    public void run() {

    }
}
