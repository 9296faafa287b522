/*
 * Keeps the link from phone number to photo in one SQLite table, which SQLiteOpenHelper opens
 * lazily on the first getReadableDatabase or getWritableDatabase call. addContact appends a row.
 * getContact reads back the row with the highest id for an exact number string. deleteContact
 * removes every row for that number. Matching is plain string equality, so the same normalised
 * number form must be used for writing and for reading.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of contact photos: a row per phone number with the contact's name and photo path.
 * The database opens on first use, so activities can create this in a field initialiser.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_CONTACTS = "contacts";

    public DatabaseHandler(Context context) {
        // Database file contactsManager at schema version 1; raising the version makes
        // SQLiteOpenHelper run onUpgrade.
        super(context, "contactsManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS
                + " (id INTEGER PRIMARY KEY, name TEXT, phone_number TEXT, photo_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with every stored photo link and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    public void addContact(ContactData contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("phone_number", contact.getPhoneNumber());
        values.put("photo_path", contact.getPhotoPath());
        // id is left out so SQLite assigns the next row id. A second insert for the same number
        // adds another row instead of replacing the first, which is why getContact sorts by id
        // descending.
        getWritableDatabase().insert(TABLE_CONTACTS, null, values);
    }

    /**
     * Returns the newest entry stored for the number, or null when there is none.
     */
    public ContactData getContact(String number) {
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS,
                new String[]{"id", "name", "phone_number", "photo_path"},
                "phone_number = ?", new String[]{number}, null, null, "id DESC");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ContactData(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3));
        } finally {
            cursor.close();
        }
    }

    public void deleteContact(String number) {
        // Removes all rows with exactly this number string, older duplicates included.
        getWritableDatabase().delete(TABLE_CONTACTS, "phone_number = ?", new String[]{number});
    }
}
