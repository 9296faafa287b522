/*
 * Plays phone-state broadcasts through the receivers the manifest registers and inspects the
 * caller screen they start. Setup writes two real PNG files: a 30-pixel-wide one stored for Zoe's
 * number and a 20-pixel-wide default. The width of the shown bitmap therefore tells which photo
 * was chosen. Caller names come from the fake provider's number lookup.
 */
package com.ixbevia.photocallerscreen;

import static com.ixbevia.photocallerscreen.StartTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.photocallerscreen.Activity.ContactData;
import com.ixbevia.photocallerscreen.Activity.DatabaseHandler;
import com.ixbevia.photocallerscreen.Activity.IncomingcallActivity;
import com.ixbevia.photocallerscreen.Activity.Preferences_Value;
import com.ixbevia.photocallerscreen.Recevier.IncomingBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The incoming call screen and the caller-screen settings receiver. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void photos() throws Exception {
        // Same fake contacts authority as the photo tests, so a lookup of Zoe's number finds Zoe
        // Adams.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        // Stored under 5551234567, the key the caller screen derives from +1 (555) 123-4567.
        new DatabaseHandler(app).addContact(new ContactData("Zoe Adams", "5551234567", photo("zoe.png", 30)));
        Preferences_Value.setSelectedPhotoPath("IMAGE_PATH", photo("default.png", 20), app);
    }

    /**
     * Writes a blank bitmap of the given width and height 10 as PNG into the app's files folder
     * and returns its path.
     */
    private String photo(String name, int width) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Sends the phone state to the receivers that the manifest registers. */
    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Broadcasts are delivered through the main looper, so idling it makes the receivers run
        // before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity ringFrom(String number) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        // The started intent is read from the application's shadow and then built into a real
        // activity by hand, since Robolectric only records the start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertOpens(IncomingcallActivity.class, started);
        return Robolectric.buildActivity(IncomingcallActivity.class, started).setup().get();
    }

    private static void assertShows(Activity call, String name, String number, int photoWidth) {
        assertEquals(name, ((TextView) call.findViewById(R.id.tv_caller_name)).getText().toString());
        assertEquals(number, ((TextView) call.findViewById(R.id.tv_caller_number)).getText().toString());
        ImageView photo = call.findViewById(R.id.iv_caller_photo);
        assertEquals(photoWidth, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void ringingFromAStoredNumberShowsItsPhotoUntilIdle() {
        // Zoe's number maps to the 30-wide stored photo, and the idle broadcast that follows must
        // finish the screen.
        Activity call = ringFrom("+1 (555) 123-4567");
        assertShows(call, "Zoe Adams", "+1 (555) 123-4567", 30);
        assertTrue(IncomingcallActivity.isRunning);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(call.isFinishing());
    }

    @Test
    public void ringingFromAnUnknownNumberShowsTheDefaultPhotoUntilAnswered() {
        // 999 888 has neither a stored row nor a contact, so the name reads Unknown and the
        // 20-wide default photo shows; going off-hook also finishes the screen.
        Activity call = ringFrom("999 888");
        assertShows(call, "Unknown", "999 888", 20);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertTrue(call.isFinishing());
    }

    @Test
    public void nothingOpensWhenTheServiceIsOff() {
        // Writing false under SERVICE_ONOFF must stop a ringing broadcast from starting any
        // screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SERVICE_ONOFF", false).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+1 (555) 123-4567");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsReceiverLoadsPositionFromColorPhone() {
        // IncomingBroadcastReceiver must copy pos from the ColorPhone preferences file into its
        // static field when a phone-state broadcast arrives, here idle.
        app.getSharedPreferences("ColorPhone", Context.MODE_PRIVATE).edit().putInt("pos", 4).commit();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(4, IncomingBroadcastReceiver.pos);
    }
}
