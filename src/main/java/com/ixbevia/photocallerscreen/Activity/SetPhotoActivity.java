/*
 * Lets the user pick a gallery image, copies it into a new file named from the current time in a
 * folder on external storage, and has CropImage crop that file. The cropped path is then stored
 * either as a contact row in the database or as the default photo in preferences. A gallery pick
 * (request 1) runs getBgFileTemp and copyStream, then startBgCropImage (request 5), whose result
 * reaches Save_img_path. The static flags in LittlePrincessHelper choose the target. getBgFileTemp
 * must run before either crop starter, because it sets cropped_file_temp. On create, the screen
 * also records its display size.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.photocallerscreen.Ads.AddUtils.BannerCommon;
import com.ixbevia.photocallerscreen.Ads.AddUtils.Inter;
import com.ixbevia.photocallerscreen.Ads.AddUtils.NativeCommon;
import com.ixbevia.photocallerscreen.R;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SetPhotoActivity extends AppCompatActivity {
    public TextView set_lbl_selectno, set_lbl_defaultphoto;
    public LinearLayout rel_set_photo, rel_select_no;
    /**
     * Static, so every instance shares it. getBgFileTemp overwrites it with a millisecond-based
     * name on each pick, so the initial name only holds until the first pick.
     */
    public static String TEMP_CROPPED_PHOTO_FILE_NAME = "croppedphoto.jpg";
    public Uri outputFileUri;

    /**
     * Set by getBgFileTemp to the folder under the external storage root and read there to build
     * cropped_file_temp.
     */
    public String save_location;

    /**
     * Built when the field is initialized, with this activity as its argument. Only Save_img_path
     * uses it, and only for contact rows.
     */
    public DatabaseHandler db = new DatabaseHandler(this);
    public InputStream input = null;
    Inter inter;

    /**
     * Both the copy target and the path handed to CropImage. It is null until getBgFileTemp first
     * succeeds.
     */
    public File cropped_file_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setphoto);

        // Kept as a field so the select-number click can route its screen change through it.
        inter = new Inter(SetPhotoActivity.this);
        findViewById(R.id.Iv_back_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        set_lbl_selectno = (TextView) findViewById(R.id.set_lbl_selectno);
        set_lbl_defaultphoto = (TextView) findViewById(R.id.set_lbl_defaultphoto);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Writes the display's pixel width and height under the keys "width" and "height" in the
        // private "dim" file. commit writes synchronously, before the rest of onCreate runs.
        SharedPreferences.Editor editor = getSharedPreferences("dim", MODE_PRIVATE).edit();
        editor.putInt("width", metrics.widthPixels);
        editor.putInt("height", metrics.heightPixels);
        editor.commit();

        rel_set_photo = (LinearLayout) findViewById(R.id.set_defaultphoto_layout);
        rel_select_no = (LinearLayout) findViewById(R.id.set_selectno_layout);

        rel_set_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the flag makes Save_img_path store the picked photo as the default one
                // instead of adding a contact row.
                LittlePrincessHelper.openfromcontact = false;
                openGallery();
            }
        });

        rel_select_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // If the change to GetContactsActivity throws, the exception is printed and
                    // this screen stays open.
                    inter.goTo(SetPhotoActivity.this, new Intent(SetPhotoActivity.this, GetContactsActivity.class), true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        FrameLayout NativeContainer = (FrameLayout) findViewById(R.id.NativeContainar);
        // Neither ad helper is kept in a field. Each is only given the container it fills.
        new NativeCommon(this, NativeContainer);
        RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.BannerContainer);
        new BannerCommon(this, BannerContainer);
    }

    private void Save_img_path(String photo_path) {
        try {
            // The toast shows before either store runs, so it also appears when a store call below
            // throws and the exception is caught.
            Toast.makeText(getApplicationContext(), "Successfully inserted", Toast.LENGTH_SHORT).show();
            if (LittlePrincessHelper.openfromcontact) {
                // Contact branch: the name and number come from the static helper fields and the
                // cropped path is added as one row. Restarting this activity and finishing this
                // one leaves a fresh copy of the screen and skips the default-photo branch.
                db.addContact(new ContactData(LittlePrincessHelper.contact_name,
                        LittlePrincessHelper.contact_no, photo_path));
                startActivity(new Intent(getApplicationContext(), SetPhotoActivity.class));
                finish();
                return;
            }
            // Default branch: the path is kept under the key IMAGE_PATH and mirrored in the static
            // photo_path for code that reads it directly.
            Preferences_Value.setSelectedPhotoPath("IMAGE_PATH", photo_path, SetPhotoActivity.this);
            LittlePrincessHelper.photo_path = photo_path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * closes both. Errors are printed and passed on, so a partial copy is not taken for a full one.
     */
    private void copyStream(InputStream inputStream, FileOutputStream output) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    return;
                }
                output.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Example: if currentTimeMillis returns 12345, the target becomes <external
     * root>/<Folder_Name>/12345.jpg. A file already at that path is deleted and a missing folder
     * chain is created. On an exception the error is printed and cropped_file_temp keeps its
     * earlier value.
     */
    private void getBgFileTemp() {
        try {
            save_location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + LittlePrincessHelper.Folder_Name;
            TEMP_CROPPED_PHOTO_FILE_NAME = System.currentTimeMillis() + ".jpg";
            File tempSDFile = new File(this.save_location + "/" + TEMP_CROPPED_PHOTO_FILE_NAME);
            if (tempSDFile.exists()) {
                tempSDFile.delete();
            }
            File tmpFile = new File(this.save_location);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            this.cropped_file_temp = new File(this.save_location, TEMP_CROPPED_PHOTO_FILE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGallery() {
        try {
            // ACTION_PICK with an image type asks a gallery app for one image. Request code 1
            // routes its result to the copy-and-crop branch.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBgCropImage() {
        try {
            // Passes the copied file as "image-path". CropImage sends a path back under the same
            // extra name, which cases 4 and 5 read.
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", this.cropped_file_temp.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            // Code 5 sends the result to case 5. It is the only difference from
            // startCameraCropImage, and both branches save the path the same way.
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCameraCropImage() {
        try {
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", this.cropped_file_temp.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            // Code 4 sends the crop result to case 4.
            startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes: 1 is a gallery pick, 2 a camera capture, 5 and 4 are crop results started
     * from the gallery and camera paths. A resultCode other than RESULT_OK skips everything,
     * including the super call.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 1:
                    try {
                        // A fresh target is created for each pick, so an earlier crop file is
                        // never overwritten.
                        getBgFileTemp();
                        try (InputStream is = getContentResolver().openInputStream(data.getData());
                             FileOutputStream bgFileOutputStream = new FileOutputStream(this.cropped_file_temp)) {
                            // copyStream passes on its read and write errors, so a partial copy
                            // never goes on to the crop screen. Both streams close either way.
                            copyStream(is, bgFileOutputStream);
                        }
                        // Reached only after the try-with-resources block has closed both streams,
                        // so the crop screen sees the finished file. An exception skips the crop
                        // and only prints.
                        startBgCropImage();
                        break;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                case 2:
                    try {
                        input = new FileInputStream(new File(outputFileUri.getPath()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    new BufferedInputStream(input);
                    startCameraCropImage();
                    break;
                case 4:
                    if (resultCode == RESULT_OK) {
                        try {
                            // A null path returns at once, which also skips the super call below.
                            // A non-null path is saved and then falls through to it.
                            path = data.getStringExtra("image-path");
                            if (path != null) {
                                Save_img_path(path);
                                break;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                case 5:
                    if (resultCode == RESULT_OK) {
                        try {
                            path = data.getStringExtra("image-path");
                            if (path != null) {
                                Save_img_path(path);
                                break;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Reached for every request code except a crop result with no path.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and the back icon, always open the home screen (MainActivity) and finish this
        // screen instead of returning to the previous one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
