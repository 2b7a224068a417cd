/*
 * Tests the statistics screen: totals passed through Menu are merged with the stored best score,
 * achievements are unlocked by threshold, the best score is submitted to the leaderboard, and the
 * statistics dialog and Play Games buttons work. open builds a Menu from the given intent, then
 * the stats screen from Menu's stats button, so the test also checks that Menu forwards the
 * totals. statistics presses the button and returns the dialog it shows.
 */
package com.dorvaza.giorgosh.orthography;

import static com.dorvaza.giorgosh.orthography.MainActivityTest.text;
import static com.dorvaza.giorgosh.orthography.MenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StatsAndLeaderbordsActivityTest {

    static StatsAndLeaderbordsActivity open(Intent toMenu) {
        Menu menu = Robolectric.buildActivity(Menu.class, toMenu).setup().get();
        return Robolectric.buildActivity(StatsAndLeaderbordsActivity.class,
                click(menu, R.id.statsButton)).setup().get();
    }

    static Dialog statistics(StatsAndLeaderbordsActivity stats) {
        stats.findViewById(R.id.statistics_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheMergedStatisticsAndOnSignInUnlocksAchievementsAndSubmitsTheBest() {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", 0).edit()
                .putInt("score", 250).commit();
        // These totals reach the stats screen only if Menu copies them onto the intent for its
        // stats button.
        StatsAndLeaderbordsActivity stats = open(new Intent()
                .putExtra("TOTAL CORRECT", 30).putExtra("TOTAL WRONG", 10)
                .putExtra("WIN SEQUENCE", 12).putExtra("TOTAL EARN LIVES", 5)
                .putExtra("TOTAL EARN FREEZE", 4).putExtra("SINGLE RUN WORDS", 35)
                .putExtra("TOTAL GAMES", 3));

        // Thresholds in this case: a streak of 12 passes 10 but not 25; 5 lives meets 5; 4 freezes
        // fall short of 5; 35 words in one run meets 35; 30 correct falls short of 100.
        Set<String> unlocked = Games.getUnlockedAchievements();
        assertTrue(unlocked.contains(stats.getString(R.string.achievement_10_consecutive_correct_answers)));
        assertTrue(unlocked.contains(stats.getString(R.string.achievement_earn_5_lives)));
        assertTrue(unlocked.contains(stats.getString(R.string.achievement_total_words_in_a_single_run_35)));
        assertFalse(unlocked.contains(stats.getString(R.string.achievement_25_consecutive_correct_answers)));
        assertFalse(unlocked.contains(stats.getString(R.string.achievement_earn_5_time_freeze)));
        assertFalse(unlocked.contains(stats.getString(R.string.achievement_100_correct_answers)));
        // The stored best of 250 is what gets submitted.
        assertEquals(Long.valueOf(250), Games.getBestScore(stats.getString(R.string.leaderboard_best_players)));

        Dialog dialog = statistics(stats);
        assertEquals("30", text(dialog, R.id.totalCorrect));
        assertEquals("10", text(dialog, R.id.totalWrong));
        // 30 + 10 = 40 words, and 30 / 40 gives 75.00%.
        assertEquals("40", text(dialog, R.id.totalWordsText));
        assertEquals("75.00%", text(dialog, R.id.winPercent));
        assertEquals("12", text(dialog, R.id.winSequence));
        assertEquals("3", text(dialog, R.id.gameStatistics));
        assertEquals("35", text(dialog, R.id.singleRunWordsText));
        dialog.findViewById(R.id.closeStatisticsButton).performClick();
        assertFalse(dialog.isShowing());

        stats.findViewById(R.id.leaderboard_button).performClick();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD",
                shadowOf(stats).getNextStartedActivity().getAction());
        stats.findViewById(R.id.achievements_button).performClick();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                shadowOf(stats).getNextStartedActivity().getAction());
        // Going back to Menu adds a "LEADERBOARDS COUNTER" extra; only its presence is checked.
        Intent menu = click(stats, R.id.menuFromLeaderboards);
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.hasExtra("LEADERBOARDS COUNTER"));
    }

    @Test
    public void withNoWordsTheWinPercentIsZeroAPassedBestIsKeptAndPlayGamesWaitsForSignIn() {
        // create() alone does not go through start or resume, and in this state the Play Games
        // buttons start no activity; a passed best of 300 is written to "score" during creation.
        StatsAndLeaderbordsActivity stats = Robolectric.buildActivity(StatsAndLeaderbordsActivity.class,
                new Intent().putExtra("HIGHSCORE MAIN", 300)).create().get();
        assertEquals(300, stats.getSharedPreferences("myPrefsKey", 0).getInt("score", 0));
        stats.findViewById(R.id.leaderboard_button).performClick();
        stats.findViewById(R.id.achievements_button).performClick();
        assertEquals(null, shadowOf(stats).getNextStartedActivity());
        // With zero words the percent shows 0.00%.
        assertEquals("0.00%", text(statistics(stats), R.id.winPercent));
        MenuTest.backOpensMenu(stats);
    }
}
