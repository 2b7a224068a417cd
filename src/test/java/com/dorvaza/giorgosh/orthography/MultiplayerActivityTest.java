/*
 * Tests the two-player duel: the settings dialog on first open, the chosen target score, how each
 * answer moves both players' scores, the end dialog listing every word played, and leaving through
 * an interstitial on later opens. misspelled classifies a word by looking it up in three
 * wrong-word lists; answer uses it to pick the button that answers rightly or wrongly; play drives
 * the two touches until both players see the same word. Shared state lives in the "game choice"
 * and "first open" preferences.
 */
package com.dorvaza.giorgosh.orthography;

import static com.dorvaza.giorgosh.orthography.MainActivityTest.idle;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.text;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.touch;
import static com.dorvaza.giorgosh.orthography.MenuTest.click;
import static com.dorvaza.giorgosh.orthography.MenuTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerActivityTest {

    static boolean misspelled(String word) {
        // The lists are rebuilt on each call, and any word found in none of the three counts as
        // correctly spelled.
        List<String> wrong = new ArrayList<>(Arrays.asList(new Wrong1Words().mWrong1Questions));
        wrong.addAll(Arrays.asList(new Wrong3Words().mWrong3Questions));
        wrong.addAll(Arrays.asList(new Wrong5Words().mWrong5Questions));
        return wrong.contains(word);
    }

    /** The given player presses ΣΩΣΤΟ or ΛΑΘΟΣ, rightly or not, then the next word comes. */
    static void answer(MultiplayerActivity duel, int player, boolean rightly) {
        // Example: a correctly spelled word with rightly true gives false != true, so ΣΩΣΤΟ is
        // pressed; a misspelled word with rightly true gives true != true, so ΛΑΘΟΣ is pressed.
        // Only player one's word is read, since play checks that both players show the same word.
        boolean pressRight = misspelled(text(duel, R.id.wordPlayerOne)) != rightly;
        int id = player == 1
                ? (pressRight ? R.id.buttonRightPlayerOne : R.id.buttonWrongPlayerOne)
                : (pressRight ? R.id.buttonRightPlayerTwo : R.id.buttonWrongPlayerTwo);
        duel.findViewById(id).performClick();
        // Waits long enough for the next word to appear before the next answer.
        idle(2300);
    }

    static MultiplayerActivity startDuel() {
        MultiplayerActivity duel = Robolectric.buildActivity(MultiplayerActivity.class,
                click(menu(), R.id.multiplayerButton)).setup().get();
        return duel;
    }

    static void play(MultiplayerActivity duel) {
        // First touch plus 2 s shows player one's wait view; second touch plus 3.5 s brings up the
        // first word.
        touch(duel);
        idle(2000);
        assertEquals(View.VISIBLE, duel.findViewById(R.id.aMomentPlayerOne).getVisibility());
        touch(duel);
        idle(3500);
        assertEquals(text(duel, R.id.wordPlayerOne), text(duel, R.id.wordPlayerTwo));
    }

    @Test
    public void duelGoesToTheChosenTargetAndListsTheWordsPlayed() {
        MultiplayerActivity duel = startDuel();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Choice 2 and then choice 1 leaves 1 stored: the last choice pressed is the one kept.
        settings.findViewById(R.id.gameChoice2).performClick();
        settings.findViewById(R.id.gameChoice1).performClick();
        settings.findViewById(R.id.closeMultiSettings).performClick();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("game choice", 0)
                .getInt("game choice", 0));
        play(duel);

        // Each label puts its own player's score first. After these two wrong answers player one
        // has 0 and player two has 1, so the ten right answers below bring player one to exactly
        // 10 and the game ends.
        answer(duel, 2, false);
        assertEquals("1 - 0", text(duel, R.id.scoreLabelPlayerOne));
        assertEquals("0 - 1", text(duel, R.id.scoreLabelPlayerTwo));
        answer(duel, 1, false);
        assertEquals("0 - 1", text(duel, R.id.scoreLabelPlayerOne));
        for (int round = 0; round < 10; round++) {
            answer(duel, 1, true);
        }
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        assertEquals("10", text(over, R.id.playerOneScore));
        assertEquals("1", text(over, R.id.playerTwoScore));
        String[] played = text(over, R.id.playedWords).split("\n");
        // 12 = the 2 wrong answers plus the 10 right ones.
        assertEquals(12, played.length);
        for (String line : played) {
            String[] parts = line.split(" --> ");
            // Each line is "word --> verdict", and the verdict follows the word's spelling, not
            // which player answered it or whether the answer was right.
            assertEquals(misspelled(parts[0]) ? "ΛΑΘΟΣ" : "ΣΩΣΤΟ", parts[1]);
        }

        over.findViewById(R.id.backToMenuFromMulti).performClick();
        assertEquals(Menu.class.getName(),
                shadowOf(duel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(duel.isFinishing());
    }

    @Test
    public void laterOpensSkipTheSettingsAndLeaveThroughTheInterstitial() {
        SharedPreferences opens = RuntimeEnvironment.getApplication().getSharedPreferences("first open", 0);
        // A stored "first open" of 1 makes the duel open without the settings dialog, as the null
        // dialog check below shows.
        opens.edit().putInt("first open", 1).commit();
        MultiplayerActivity duel = startDuel();
        assertNull(ShadowDialog.getLatestDialog());
        play(duel);
        for (int round = 0; round < 10; round++) {
            answer(duel, 2, true);
        }
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("10", text(over, R.id.playerTwoScore));
        over.findViewById(R.id.backToMenuFromMulti).performClick();
        // Leaving waits for the interstitial's close callback, which runs on the main looper, so
        // Menu is started only after idle(0).
        assertFalse(duel.isFinishing());
        idle(0);
        assertEquals(Menu.class.getName(),
                shadowOf(duel).getNextStartedActivity().getComponent().getClassName());

        MultiplayerActivity again = startDuel();
        // This screen's back button finishes it and opens Menu.
        assertEquals(Menu.class.getName(), MenuTest.click(again, R.id.buttonBack).getComponent().getClassName());
    }
}
