/*
 * Answers contacts queries from the fixed CONTACTS table by looking only at the Uri path.
 * /contacts lists every contact, and /data/phones lists the numbers of one contact id. Paths under
 * /phone_lookup/ return the names whose number digits match, and any other path gets an empty
 * cursor. Selection text is ignored apart from the first argument, and every write does nothing.
 */
package com.ixbevia.photocallerscreen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The phone's contacts for the tests, served under the contacts authority: contacts (sorted by
 * name when asked), their phone numbers, their (absent) photos, and the lookup of a number's name.
 */
public class FakeContactsProvider extends ContentProvider {
    /** id, name, numbers: Carl has no number, Bob two. */
    static final Object[][] CONTACTS = {
            {"1", "Zoe Adams", new String[]{"+1 (555) 123-4567"}},
            {"2", "Carl Dean", new String[]{}},
            {"3", "Bob Brown", new String[]{"555 000 1111", "555 000 2222"}},
    };
    /** The last contacts cursor served, to see that the list closes it. */
    static MatrixCursor contactsCursor;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String path = uri.getPath();
        if (path.equals("/contacts")) {
            MatrixCursor cursor = new MatrixCursor(
                    new String[]{"_id", "display_name", "photo_id", "has_phone_number"});
            // The array is cloned before sorting so CONTACTS keeps its declared order for the
            // other paths; only the outer array is copied, not the rows.
            Object[][] contacts = CONTACTS.clone();
            // Only the exact sort string display_name ASC sorts; any other order returns Zoe,
            // Carl, Bob as declared.
            if ("display_name ASC".equals(sortOrder)) {
                java.util.Arrays.sort(contacts, (a, b) -> ((String) a[1]).compareTo((String) b[1]));
            }
            for (Object[] c : contacts) {
                // photo_id is always null, and has_phone_number is the string 1 or 0 from the
                // number count, so Carl reads as having no phone.
                cursor.addRow(new Object[]{c[0], c[1], null, ((String[]) c[2]).length > 0 ? "1" : "0"});
            }
            // The cursor is kept so a test can check that the screen closed it.
            return contactsCursor = cursor;
        }
        if (path.equals("/data/phones")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "data1"});
            for (Object[] c : CONTACTS) {
                for (String number : (String[]) c[2]) {
                    // selectionArgs[0] is taken as the contact id whatever the selection says;
                    // Bob, id 3, yields two rows.
                    if (c[0].equals(selectionArgs[0])) {
                        cursor.addRow(new Object[]{c[0], number});
                    }
                }
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"display_name"});
        if (path.startsWith("/phone_lookup/")) {
            // Both sides are cut to digits: +1 (555) 123-4567 and 15551234567 both reduce to
            // 15551234567, but 5551234567 would not match.
            String digits = uri.getLastPathSegment().replaceAll("[^0-9]", "");
            for (Object[] c : CONTACTS) {
                for (String number : (String[]) c[2]) {
                    if (number.replaceAll("[^0-9]", "").equals(digits)) {
                        cursor.addRow(new Object[]{c[1]});
                    }
                }
            }
        }
        // Unmatched lookups and unknown paths return an empty cursor, never null.
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
