/*
 * Tests the feedback screen, which sends the typed text as an email through an app chooser and
 * goes back to Menu from its menu button or from Back. The helper send types into the feedback
 * field, submits, checks that the started intent is a chooser, and returns the email intent
 * wrapped in the chooser's EXTRA_INTENT.
 */
package com.dorvaza.giorgosh.orthography;

import static com.dorvaza.giorgosh.orthography.MenuTest.backOpensMenu;
import static com.dorvaza.giorgosh.orthography.MenuTest.click;
import static com.dorvaza.giorgosh.orthography.MenuTest.menu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    static Intent send(MessageActivity message, String typed) {
        ((EditText) message.findViewById(R.id.feedback)).setText(typed);
        message.findViewById(R.id.feedbackSubmit).performClick();
        // Only the outer intent is started; the email intent is reached through EXTRA_INTENT.
        Intent chooser = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sendsTheTypedTextToAnEmailAppAndReturnsToMenu() {
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class,
                click(menu(), R.id.messageButton)).setup().get();
        Intent email = send(message, "Πολύ ωραίο παιχνίδι");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The message/rfc822 type limits the chooser to apps that handle email.
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@author.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Βασιλιάς της Ορθογραφίας", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Πολύ ωραίο παιχνίδι", email.getStringExtra(Intent.EXTRA_TEXT));
        // Empty text is still sent, and EXTRA_TEXT then holds "" rather than being absent.
        assertEquals("", send(message, "").getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Menu.class.getName(),
                click(message, R.id.menuFromMessageButton).getComponent().getClassName());
        // Built without the Menu's intent, the screen still opens Menu on Back.
        backOpensMenu(Robolectric.buildActivity(MessageActivity.class).setup().get());
    }
}
