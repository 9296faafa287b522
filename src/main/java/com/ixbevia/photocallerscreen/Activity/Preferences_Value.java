/*
 * Thin static wrappers over the default SharedPreferences, keyed by whatever string the caller
 * passes: photo paths are strings and the service switch is a boolean.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default shared preferences.
 */
public class Preferences_Value {

    public static void setSelectedPhotoPath(String key, String path, Context context) {
        // commit writes before returning, so a read straight after sees the new path; its success
        // result is dropped.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, path).commit();
    }

    /**
     * Returns an empty string when no photo has been saved under the key.
     */
    public static String getSelectedPhotoPath(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * The caller screen is on unless it was turned off.
     */
    public static boolean getServiceOnOff(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }
}
