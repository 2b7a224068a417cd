/*
 * Checks that the launcher activity is StartScreenLogo, that each launch adds one to the "pente
 * sta deka" counter and passes it to Menu, that Back is swallowed, and that Menu starts at exactly
 * 3000 ms. Starting from a stored 4, one launch must give 5, both in storage and in Menu's intent.
 */
package com.dorvaza.giorgosh.orthography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenLogoTest {

    @Test
    public void countsLaunchesOpensMenuAfterThreeSecondsAndIgnoresBack() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartScreenLogo.class.getName(), launch.getComponent().getClassName());
        app.getSharedPreferences("pente sta deka", 0).edit().putInt("pente sta deka", 4).commit();
        StartScreenLogo splash = Robolectric.buildActivity(StartScreenLogo.class, launch).setup().get();
        assertEquals(5, app.getSharedPreferences("pente sta deka", 0).getInt("pente sta deka", 0));

        // true means the splash consumed the key; after the key-up it is still not finishing.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        // At 2900 ms nothing has started yet; peek leaves the queue untouched, and 100 ms more
        // reaches 3000 ms, when Menu starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent menu = shadowOf(splash).getNextStartedActivity();
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        assertEquals(5, menu.getIntExtra("PENTE STA DEKA", 0));
        assertTrue(splash.isFinishing());
    }
}
