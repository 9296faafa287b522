/*
 * Wraps the private 'USER PREFS' preferences file, holding one editor for all writes and a theme
 * string that reads back as empty when unset; setTheme commits synchronously.
 */
package com.ixbevia.photocallerscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences appSharedPref;
    public String theme = "theme";

    public SharedPrefs(Context applicationContext) {
        appSharedPref = applicationContext.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }

    public String getTheme() {
        return appSharedPref.getString(theme, "");
    }

    public void setTheme(String data) {
        prefEditor.putString(theme, data).commit();
    }


}
