// Stand-in for the maker's in-house ad library (not served, an ad service not rebuilt here): only what this app calls.
package com.adsmanager.prelaxadsp.adapter;

import android.content.Context;

/** The store of in-house ads: it holds none unless a test sets {@link #records}. */
public class OurAppDatabaseAdapter {
    public static int records = 0;

    public OurAppDatabaseAdapter(Context context) {
    }

    /** How many in-house ads are stored. */
    public int getRecordFoundOrNot() {
        return records;
    }
}
