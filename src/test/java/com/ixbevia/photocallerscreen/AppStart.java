/*
 * Runs the app under Robolectric by following its screens in a loop. It resolves the launcher
 * intent, builds that activity through create, start and resume, and lets one second of
 * main-looper time pass. It then takes whatever activity that screen started next.
 */
package com.ixbevia.photocallerscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not a test): starts the app in Robolectric as Android does, from the
 * manifest's launcher entry, and follows each screen the app opens, printing it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The loop ends when a screen starts no activity within its second; each screen stays
        // alive while the next one is built.
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen: " + screen.getName());
            // Advancing the clock lets delayed posts, such as a splash timer, run before the next
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
