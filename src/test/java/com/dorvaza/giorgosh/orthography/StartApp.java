/*
 * Finds the launcher activity through the package manager and builds each screen by loading the
 * class named in its intent, with that intent as input. After the splash is built, 3 s of
 * main-looper time let it start its next screen, which is then built and its view tree printed
 * depth-first.
 */
package com.dorvaza.giorgosh.orthography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, lets
 * the splash's 3 s pass and prints the screen it reaches. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // Runs the main-looper tasks due within 3 s, which include the splash's start of the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash had started nothing, the intent here would be null and start would throw.
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is not visible skips its whole subtree, because its children are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
