/*
 * Checks the launch path from splash through the skip screen to home, the home screen's rating
 * dialog, and that SharedPrefs keeps the theme. OurAppDatabaseAdapter.records decides whether
 * in-house ads exist. At 0 the screens move on by themselves; at 1 they wait for a click on the
 * in-house ad's own view. next and assertOpens are shared with the other test classes.
 */
package com.ixbevia.photocallerscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsmanager.prelaxadsp.InterstitialAdsDesign.D08InterstitialAds;
import com.adsmanager.prelaxadsp.adapter.OurAppDatabaseAdapter;
import com.ixbevia.photocallerscreen.Activity.MainActivity;
import com.ixbevia.photocallerscreen.Activity.SetPhotoActivity;
import com.ixbevia.photocallerscreen.Activity.SkipActivity;
import com.ixbevia.photocallerscreen.Ads.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Splash, skip screen, home screen with its rate dialog, theme preference. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * records is static, so a test that sets it to 1 would otherwise change the path taken by
     * later tests.
     */
    @After
    public void noInHouseAds() {
        OurAppDatabaseAdapter.records = 0;
    }

    /**
     * Takes the next started intent off the recorded list, so a second call returns null unless
     * another start followed.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names from the intent's component instead of comparing intents.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static Activity splashAfterOneSecond() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start at once; the splash moves on only after a second of main-looper time.
        assertEquals(null, next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void offlineSplashGoesStraightToSkipScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = splashAfterOneSecond();
        assertOpens(SkipActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineAdFailuresShowInHouseDialogWhoseCloseGoesToSkipScreen() {
        // With one in-house record, the splash shows the in-house dialog and starts nothing until
        // it is closed.
        OurAppDatabaseAdapter.records = 1;
        Activity splash = splashAfterOneSecond();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof D08InterstitialAds);
        assertTrue(dialog.isShowing());
        assertEquals(null, next(splash));

        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the first child of the dialog's content view closes it and starts SkipActivity
        // exactly once, as the trailing null check shows.
        assertFalse(dialog.isShowing());
        assertOpens(SkipActivity.class, next(splash));
        assertEquals(null, next(splash));
    }

    @Test
    public void skipScreenOpensHomeAtOnceOrThroughInHouseSkipButton() {
        Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // With no in-house records the skip screen opens home at once and finishes.
        assertOpens(MainActivity.class, next(skip));
        assertTrue(skip.isFinishing());

        OurAppDatabaseAdapter.records = 1;
        skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // With one record it waits, and the first child of skipact acts as the skip button.
        assertEquals(null, next(skip));
        ((ViewGroup) skip.findViewById(R.id.skipact)).getChildAt(0).performClick();
        assertOpens(MainActivity.class, next(skip));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void homeOpensSetPhotoAndBackAsksForRatingOfOwnPackage() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_setphoto).performClick();
        assertOpens(SetPhotoActivity.class, next(home));

        // Back on home shows the rating dialog instead of closing, as the last assertion checks.
        home.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate Caller Photos?", ((TextView) rate.findViewById(R.id.title1)).getText().toString());
        // Rate now must open the Play store page for the app's own package and dismiss the dialog.
        rate.findViewById(R.id.btnRateNow).performClick();
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixbevia.photocallerscreen",
                store.getDataString());
        assertFalse(rate.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void themeIsReadBackThroughANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any set, getTheme returns empty; after setTheme through one instance, a fresh
        // instance reads dark, so the value outlives the object.
        assertEquals("", new SharedPrefs(context).getTheme());
        new SharedPrefs(context).setTheme("dark");
        assertEquals("dark", new SharedPrefs(context).getTheme());
    }
}
