/*
 * Drives the photo-setting screens against a fake contacts provider and the real photo database,
 * checking what lands in the database, in preferences and on disk. pickAndCrop plays both outside
 * steps, the gallery pick and the crop screen, by feeding their results back into the activity
 * that asked for them. Contact rows come from FakeContactsProvider. Carl has no number, so three
 * rows are expected, with both of Bob's numbers before Zoe.
 */
package com.ixbevia.photocallerscreen;

import static com.ixbevia.photocallerscreen.StartTest.assertOpens;
import static com.ixbevia.photocallerscreen.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.photocallerscreen.Activity.ContactData;
import com.ixbevia.photocallerscreen.Activity.DatabaseHandler;
import com.ixbevia.photocallerscreen.Activity.GetContactsActivity;
import com.ixbevia.photocallerscreen.Activity.LittlePrincessHelper;
import com.ixbevia.photocallerscreen.Activity.MainActivity;
import com.ixbevia.photocallerscreen.Activity.Preferences_Value;
import com.ixbevia.photocallerscreen.Activity.SetPhotoActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** Default photo, contact list, search, a contact's photo and its removal, back keys. */
@RunWith(RobolectricTestRunner.class)
public class CallerPhotosTest {
    /**
     * The checks that only one row is ticked assume this table starts empty in every test.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Before
    public void contacts() {
        // Registering under the contacts authority routes the screens' contacts queries to the
        // fake provider.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        // Runs AsyncTask work inline on the calling thread, so work the screens start that way is
        // done before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Answers the gallery pick with a 60x40 picture, then runs the crop screen on the copy. */
    private static String pickAndCrop(Activity activity) {
        // The pick must be an ACTION_PICK with request code 1; the crop that follows must use
        // request code 5.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The generated PNG is registered under the picked content Uri so the screen can read its
        // bytes back through the content resolver, as it would from a gallery.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertOpens(CropImage.class, crop.intent);
        assertEquals(5, crop.requestCode);
        // The crop screen really runs on the intent it was given, and its own result intent is
        // passed back, so the file checked later is what CropImage wrote.
        Activity cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The crop works on a copy named in the image-path extra, and that copy must sit directly
        // in Folder_Name under external storage.
        String path = crop.intent.getStringExtra("image-path");
        assertEquals(new File(Environment.getExternalStorageDirectory(), LittlePrincessHelper.Folder_Name),
                new File(path).getParentFile());
        return path;
    }

    private static Bitmap decoded(String path) {
        return BitmapFactory.decodeFile(path);
    }

    private GetContactsActivity contactList() {
        return Robolectric.buildActivity(GetContactsActivity.class).setup().get();
    }

    private static View row(Activity contacts, int position) {
        ListView list = contacts.findViewById(R.id.lst_contacts);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultPhotoIsCopiedCroppedAndSavedAsImagePath() {
        Activity setPhoto = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        setPhoto.findViewById(R.id.set_defaultphoto_layout).performClick();
        String path = pickAndCrop(setPhoto);
        // Choosing the default photo stores its path under IMAGE_PATH, the key
        // IncomingcallActivity falls back to, and also in LittlePrincessHelper.photo_path.
        assertEquals(path, Preferences_Value.getSelectedPhotoPath("IMAGE_PATH", setPhoto));
        assertEquals(path, LittlePrincessHelper.photo_path);
        // The default crop keeps the whole 60x40 picture.
        assertEquals(60, decoded(path).getWidth());
        assertEquals(40, decoded(path).getHeight());
    }

    @Test
    public void contactListHasOneRowPerNumberSortedByNameTickedWhereAPhotoIsStored() {
        // Stored in normalised form, so it matches Bob's second number, 555 000 2222, as shown in
        // the list.
        db.addContact(new ContactData("Bob Brown", "5550002222", "/photo.jpg"));
        Activity contacts = contactList();
        // Three rows, not three contacts: Carl, who has no number, is skipped, and Bob gives two.
        assertEquals(3, ((ListView) contacts.findViewById(R.id.lst_contacts)).getCount());
        // The list must close the contacts cursor once it has read it.
        assertTrue(FakeContactsProvider.contactsCursor.isClosed());
        String[][] expected = {{"Bob Brown", "555 000 1111"}, {"Bob Brown", "555 000 2222"},
                {"Zoe Adams", "+1 (555) 123-4567"}};
        for (int i = 0; i < 3; i++) {
            View row = row(contacts, i);
            assertEquals(expected[i][0], text(row, R.id.tv_name));
            assertEquals(expected[i][1], text(row, R.id.tv_details));
            // Only row 1, Bob's 2222 number, has a stored photo and so a ticked box.
            assertEquals(i == 1, ((CheckBox) row.findViewById(R.id.checklist)).isChecked());
        }
    }

    @Test
    public void searchNarrowsByNameAndWidensAgain() {
        Activity contacts = contactList();
        ListView list = contacts.findViewById(R.id.lst_contacts);
        EditText search = contacts.findViewById(R.id.search);
        // Search ignores case: ZO keeps only Zoe, b keeps Bob's two rows, and clearing the text
        // restores all three.
        search.setText("ZO");
        assertEquals(1, list.getCount());
        assertEquals("Zoe Adams", text(row(contacts, 0), R.id.tv_name));
        search.setText("b");
        assertEquals(2, list.getCount());
        search.setText("");
        assertEquals(3, list.getCount());
    }

    @Test
    public void tickingARowStoresTheCroppedPhotoForItsNumber() {
        Activity contacts = contactList();
        // Row 2 is Zoe, whose number +1 (555) 123-4567 must be stored under 5551234567.
        row(contacts, 2).findViewById(R.id.checklist).performClick();
        String path = pickAndCrop(contacts);

        ContactData stored = db.getContact("5551234567");
        assertEquals("Zoe Adams", stored.getName());
        assertEquals(path, stored.getPhotoPath());
        assertEquals(path, Preferences_Value.getSelectedPhotoPath("IMAGE_PATH", contacts));
        // A contact photo comes back 24 wide by 40 high from the same 60x40 pick, unlike the
        // default photo.
        assertEquals(24, decoded(path).getWidth());
        assertEquals(40, decoded(path).getHeight());
        // After saving, the list goes back to SetPhotoActivity and finishes itself.
        assertOpens(SetPhotoActivity.class, next(contacts));
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void untickingARowDeletesItsPhotoAtOnce() {
        db.addContact(new ContactData("Bob Brown", "5550002222", "/photo.jpg"));
        Activity contacts = contactList();
        CheckBox tick = row(contacts, 1).findViewById(R.id.checklist);
        // Clicking an already ticked box clears it, deletes the stored row at once and starts no
        // gallery pick.
        tick.performClick();
        assertFalse(tick.isChecked());
        assertNull(db.getContact("5550002222"));
        assertNull(shadowOf(contacts).getNextStartedActivityForResult());
    }

    @Test
    public void selectNumberOpensContactsAndBackKeysGoContactsSetPhotoHome() {
        Activity setPhoto = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        // Select number opens the contact list and finishes SetPhotoActivity, so each back arrow
        // below re-creates the earlier screen instead of returning to it.
        setPhoto.findViewById(R.id.set_selectno_layout).performClick();
        assertOpens(GetContactsActivity.class, next(setPhoto));
        assertTrue(setPhoto.isFinishing());

        Activity contacts = contactList();
        contacts.findViewById(R.id.Iv_back_creation).performClick();
        assertOpens(SetPhotoActivity.class, next(contacts));
        assertTrue(contacts.isFinishing());

        setPhoto = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        setPhoto.findViewById(R.id.Iv_back_creation).performClick();
        assertOpens(MainActivity.class, next(setPhoto));
        assertTrue(setPhoto.isFinishing());
    }
}
