/*
 * Lists the device's contacts and lets the user pick a gallery image for one of them. A background
 * task reads every contact with a phone number into rows, then builds the list adapter and enables
 * the search box. When a row is ticked, the adapter starts a pick with request code 1. The result
 * is copied into a timestamped file under an external folder and sent to the crop screen with code
 * 5, and the cropped path is saved to the database and preferences before the photo setting screen
 * opens. Contact name and number travel between these steps in static helper fields.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixbevia.photocallerscreen.Ads.AddUtils.BannerCommon;
import com.ixbevia.photocallerscreen.R;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class GetContactsActivity extends AppCompatActivity {

    EditText editText;
    ListView listView;
    ContactsListAdapter contactsListAdapter;
    /**
     * Replaced by a millisecond-timestamp name each time a picked image is copied, so each crop
     * gets a new file.
     */
    public static String TEMP_CROPPED_PHOTO_FILE_NAME = "croppedphoto.jpg";
    public File cropped_file_temp;
    public String save_location;
    public String companyName = "";
    public DatabaseHandler db = new DatabaseHandler(this);
    /**
     * Filled by readContacts on the background thread and handed to the adapter, which later
     * clears and refills this same list while filtering.
     */
    ArrayList<ContactDetail> arrayList = new ArrayList<>();

    /**
     * When the flow began from a contact row, stores a new database entry under the helper's name
     * and number key, saves the path in preferences and switches to the photo setting screen.
     * Otherwise it only saves the path and stays on this screen.
     */
    private void Save_img_path(String str) {
        if (LittlePrincessHelper.openfromcontact) {
            db.addContact(new ContactData(LittlePrincessHelper.contact_name, LittlePrincessHelper.contact_no, str));
            Preferences_Value.setSelectedPhotoPath("IMAGE_PATH", str, this);
            Toast.makeText(getApplicationContext(), "Photo successfully set...", Toast.LENGTH_SHORT).show();

            SetPhotoScreen();
        } else {
            Toast.makeText(getApplicationContext(), "Photo successfully set...", Toast.LENGTH_SHORT).show();

            Preferences_Value.setSelectedPhotoPath("IMAGE_PATH", str, this);

        }

    }

    /**
     * The next screen is started before finish, so this list is removed from the back stack once
     * it opens.
     */
    private void SetPhotoScreen() {

        try {
            startActivity(new Intent(getApplicationContext(), SetPhotoActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies in 1 KB chunks until read() returns -1. An error is printed and passed on, so the
     * caller does not crop a partial file. The caller closes both streams.
     */
    private void copyStream(InputStream inputStream,
                            FileOutputStream fileOutputStream) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds save_location from external storage and the helper's folder name, picks a new
     * timestamp file name, deletes any file already at that path and creates the folder if needed.
     * On failure the exception is only printed, and cropped_file_temp keeps its previous value or
     * stays null.
     */
    private void getBgFileTemp() {
        try {
            save_location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + LittlePrincessHelper.Folder_Name;
            TEMP_CROPPED_PHOTO_FILE_NAME = String.valueOf(
                    System.currentTimeMillis()).concat(".jpg");
            File file = new File(save_location + "/" + TEMP_CROPPED_PHOTO_FILE_NAME);
            if (file.exists()) file.delete();

            file = new File(save_location);
            if (!file.exists()) file.mkdirs();

            this.cropped_file_temp = new File(save_location,
                    TEMP_CROPPED_PHOTO_FILE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the copied file's path to the crop screen with a 3:5 aspect and scaling on. Request
     * code 5 makes onActivityResult read the returned path from the same 'image-path' extra.
     */
    private void startBgCropImage() {
        try {
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", this.cropped_file_temp.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 5);
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int req_code, int res_code, Intent data) {
        // Cancelled results are ignored entirely, including the super call.
        if (res_code == RESULT_OK) {

            switch (req_code) {
                case 1:
                    try {

                        getBgFileTemp();
                        // Both streams are closed when this block ends, before startBgCropImage
                        // runs; a failed open or copy lands in the catches below and skips the
                        // crop.
                        try (InputStream inputStream = getContentResolver().openInputStream(
                                data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(
                                     this.cropped_file_temp)) {
                            copyStream(inputStream, fileOutputStream);
                        }
                        startBgCropImage();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 2 gets only a notice; no image is handled.
                case 2:
                    Toast.makeText(getApplicationContext(), "Camera under maintainance...try after sometime",
                            Toast.LENGTH_LONG).show();
                    break;

                // Codes 4 and 5 both expect an 'image-path' extra. A missing path returns early,
                // which also skips the super call below.
                case 4:
                    if (res_code == RESULT_OK) {
                        try {
                            String str = data.getStringExtra("image-path");

                            if (str != null) {
                                Save_img_path(str);

                            } else {
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 5:
                    if (res_code == RESULT_OK) {
                        try {
                            String str = data.getStringExtra("image-path");

                            if (str != null) {
                                Save_img_path(str);
                            } else {
                                return;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

            super.onActivityResult(req_code, res_code, data);

        }
    }

    /**
     * Back opens the photo setting screen and closes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), SetPhotoActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcontact);

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        new ContactData(0, companyName, companyName, companyName);

        getIntent().getStringExtra("cid");

        listView = (ListView) findViewById(R.id.lst_contacts);

        new GetContactDetail().execute();

        editText = (EditText) findViewById(R.id.search);
        editText.setEnabled(false);

        findViewById(R.id.Iv_back_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercased with the default locale; filter lowercases both the query and each
                // name again, so the match ignores case.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                contactsListAdapter.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        RelativeLayout mBanner = (RelativeLayout) findViewById(R.id.BannerContainer);
        new BannerCommon(this, mBanner);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reads the blob in the contact's photo sub-directory and decodes it. Returns null when the
     * query gives no cursor, no row or no blob, or when decoding yields nothing or throws; the
     * cursor is closed on both paths.
     */
    public Bitmap openPhoto(long contactId) {
        Uri contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri,
                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = this.getContentResolver().query(photoUri, new String[]{
                ContactsContract.Contacts.Photo.PHOTO
        }, null, null, null);
        if (cursor == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                }
            }
            cursor.close();
        } catch (Throwable e) {
            cursor.close();
        }
        return bitmap;
    }

    /**
     * Walks all contacts in ascending display-name order and, for each with HAS_PHONE_NUMBER above
     * 0, queries its phone rows, adding one ContactDetail per number with the contact's photo
     * decoded again for each. Only NumberFormatException is caught here; other errors reach the
     * background task's handler, and rows added before the error stay in the list.
     */
    public void readContacts() {

        try {
            ContentResolver cr = getContentResolver();
            Cursor cur = cr
                    .query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
                            "display_name ASC");

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    String name = cur
                            .getString(cur
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    cur.getString(cur.getColumnIndex("photo_id"));

                    if (Integer
                            .parseInt(cur.getString(cur
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        System.out.println("name : " + name + ", ID : " + id);
                        Cursor pCur = cr
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[]{id}, null);

                        while (pCur.moveToNext()) {

                            String phone = pCur
                                    .getString(pCur
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            Bitmap bm = openPhoto(Long.parseLong(id));

                            System.out.println("phone" + phone);
                            arrayList.add(new ContactDetail(id, name,
                                    phone, bm));

                        }
                        pCur.close();
                    }
                }


            }
            cur.close();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs readContacts off the main thread behind a progress dialog, then binds the list on the
     * main thread in onPostExecute.
     */
    class GetContactDetail extends AsyncTask {
        private String resp;
        private ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                readContacts();
                Thread.sleep(Integer.parseInt(String.valueOf(objects[0])) * 1000);
                resp = "Slept for " + objects[0] + " seconds";
            } catch (InterruptedException e) {
                e.printStackTrace();
                resp = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
            }
            return resp;
        }


        @Override
        protected void onPostExecute(Object result) {
            try {

                this.progressDialog.dismiss();
                // Search stays disabled until this point because the text watcher calls filter on
                // contactsListAdapter, which is assigned only below.
                editText.setEnabled(true);

                contactsListAdapter = new ContactsListAdapter(GetContactsActivity.this, arrayList);
                listView.setAdapter(contactsListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown here, before doInBackground starts, so onPostExecute has one to
            // dismiss.
            progressDialog = ProgressDialog.show(GetContactsActivity.this, "Loading Contacts", " Please Wait...");
        }

    }
}
