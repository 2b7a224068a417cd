/*
 * Opens the info screen with the Intent that Menu's info button starts, then checks its text and
 * typeface, that its menu button leads back to Menu and that the back key does too.
 */
package com.dorvaza.giorgosh.orthography;

import static com.dorvaza.giorgosh.orthography.MainActivityTest.text;
import static com.dorvaza.giorgosh.orthography.MenuTest.backOpensMenu;
import static com.dorvaza.giorgosh.orthography.MenuTest.click;
import static com.dorvaza.giorgosh.orthography.MenuTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void showsTheAboutTextAndReturnsToMenu() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                click(menu(), R.id.infoButton)).setup().get();
        // 8001 and Βασιλιάς are the last entries of Menu's RANK_SCORES and RANKS, so the text must
        // keep naming the top rank with the same threshold.
        assertTrue(text(info, R.id.cvLabel).contains("Βασιλιάς (ΣΚΟΡ : 8001)."));
        assertNotNull(((TextView) info.findViewById(R.id.cvLabel)).getTypeface());
        assertEquals(Menu.class.getName(),
                click(info, R.id.menuFromInfoButton).getComponent().getClassName());

        backOpensMenu(Robolectric.buildActivity(InfoActivity.class).setup().get());
    }
}
