/*
 * Builds the caller screen from the number and name held in PhoneStateBroadcastReceiver's static
 * fields. It normalises the number and looks up a stored photo through DatabaseHandler, falling
 * back to the default photo path kept in preferences. It then decodes whichever file it got. The
 * screen registers itself in static fields on create and clears them on destroy.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.photocallerscreen.R;
import com.ixbevia.photocallerscreen.Recevier.PhoneStateBroadcastReceiver;

/**
 * Shows the ringing caller's photo full screen with the name and number that
 * PhoneStateBroadcastReceiver stored. isRunning and incoming_activity are set while the screen
 * exists, so the receiver can finish it when the call is answered or ends.
 */
public class IncomingcallActivity extends AppCompatActivity {
    public static boolean isRunning = false;
    public static IncomingcallActivity incoming_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomingcall);
        incoming_activity = this;
        isRunning = true;

        String number = PhoneStateBroadcastReceiver.number;
        ((TextView) findViewById(R.id.tv_caller_name)).setText(PhoneStateBroadcastReceiver.name);
        ((TextView) findViewById(R.id.tv_caller_number)).setText(number);

        // The number is normalised as ContactsListAdapter stores it: digits and '+', the last 10.
        String key = number == null ? "" : number.replaceAll("[^0-9\\+]", "");
        // Example: +1 (555) 123-4567 first becomes +15551234567, twelve characters, so the last
        // ten, 5551234567, form the key. Keys of ten characters or fewer are used whole.
        if (key.length() > 10) {
            key = key.substring(key.length() - 10);
        }
        ContactData contact = new DatabaseHandler(this).getContact(key);
        String path = contact != null ? contact.getPhotoPath()
                : Preferences_Value.getSelectedPhotoPath("IMAGE_PATH", this);
        // decodeFile yields null when the path holds no readable image, which sends the view to
        // the bundled user_img.
        Bitmap photo = BitmapFactory.decodeFile(path);
        ImageView photoView = (ImageView) findViewById(R.id.iv_caller_photo);
        if (photo != null) {
            photoView.setImageBitmap(photo);
        } else {
            photoView.setImageResource(R.drawable.user_img);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static state only if no newer caller screen has replaced this one, so
        // destroying an old instance cannot mark a live one as gone.
        if (incoming_activity == this) {
            isRunning = false;
            incoming_activity = null;
        }
    }
}
