/*
 * Reads the caller-screen switch and a stored position from the "ColorPhone" preferences whenever
 * a broadcast arrives, keeping the position in a static field.
 */
package com.ixbevia.photocallerscreen.Recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class IncomingBroadcastReceiver extends BroadcastReceiver {
    boolean callerScreenEnabled;
    SharedPreferences sharedpreferences;
    public static int pos;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedpreferences = context.getSharedPreferences("ColorPhone", Context.MODE_PRIVATE);

        // Both reads fall back to defaults when the keys were never saved.
        callerScreenEnabled = sharedpreferences.getBoolean("cs", true);
        pos = sharedpreferences.getInt("pos", 0);
    }
}
