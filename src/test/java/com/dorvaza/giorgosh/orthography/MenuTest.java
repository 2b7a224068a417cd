/*
 * Robolectric tests for the Menu screen: its toggle buttons, the extras it puts on the intent for
 * each screen it opens, the rank label taken from the stored best score, and statistics that build
 * up over two games in a row. Each test builds a Menu, presses a button, takes the started intent
 * from the activity's shadow and builds the next activity from it, so data moves between screens
 * only through intents and shared storage. The static helpers click, backOpensMenu, menu and
 * played are imported by the other test classes. State shared across screens is the "myPrefsKey"
 * preferences and SoundPlayer's static soundPool field, which played reads by reflection.
 */
package com.dorvaza.giorgosh.orthography;

import static com.dorvaza.giorgosh.orthography.MainActivityTest.idle;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.leave;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.nextWord;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.startRun;
import static com.dorvaza.giorgosh.orthography.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Presses the view, requires the screen to be finishing, then returns the intent it started;
     * getNextStartedActivity removes that intent from the shadow's queue, so a second call would
     * return a later intent or null.
     */
    static Intent click(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Back, like the screen's menu button, finishes it and opens Menu. */
    static void backOpensMenu(Activity screen) {
        // Back is called directly through onBackPressed rather than as a key event, and the screen
        // must be finishing before the started intent is checked.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Menu.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static Menu menu() {
        // setup() takes the activity through create, start and resume. Each call builds a new Menu
        // that reads the same stored settings.
        return Robolectric.buildActivity(Menu.class).setup().get();
    }

    /** How often the shared SoundPlayer's current pool played a sound. */
    static int played(int sound) throws ReflectiveOperationException {
        // soundPool is static, which is why pool.get(null) needs no instance; a renamed field
        // makes getDeclaredField throw, hence the throws clause. getResourcePlaybacks lists the
        // plays of the given raw resource id.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null)).getResourcePlaybacks(sound).size();
    }

    @Test
    public void opensEveryScreenWithTheSettingsItKeeps() throws Exception {
        Menu menu = menu();
        // The sound label starts at ΝΑΙ; two presses bring it back there and between them play
        // soundcheck exactly once, and a third press leaves it at ΟΧΙ.
        assertEquals("ΗΧΟΣ : ΝΑΙ", text(menu, R.id.soundButton));
        menu.findViewById(R.id.soundButton).performClick();
        menu.findViewById(R.id.soundButton).performClick();
        assertEquals(1, played(R.raw.soundcheck));
        menu.findViewById(R.id.soundButton).performClick();
        menu.findViewById(R.id.vibrationButton).performClick();
        // Eight presses cycle the colour setting round to the label checked below.
        for (int step = 0; step < 8; step++) {
            menu.findViewById(R.id.colorButton).performClick();
        }
        assertEquals("ΗΧΟΣ : ΟΧΙ", text(menu, R.id.soundButton));
        assertEquals("ΔΟΝΗΣΗ : ΟΧΙ", text(menu, R.id.vibrationButton));
        assertEquals("ΦΟΝΤΟ : ΧΡΩΜΑ 1", text(menu, R.id.colorButton));

        // A new Menu is built after the toggles, so the extras below are whatever a fresh Menu
        // sends for the stored settings; only the raw values are checked, not what each number
        // means.
        Intent game = click(menu(), R.id.playButton);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("LIVES", 0));
        assertEquals(1, game.getIntExtra("FREEZECOUNTER", 0));
        assertEquals(1, game.getIntExtra("FASTHELPCOUNTER", 0));
        assertEquals(1, game.getIntExtra("SOUND", 0));
        assertEquals(1, game.getIntExtra("VIBRATION", 0));
        assertEquals(2, game.getIntExtra("COLOR CHOICE", 0));
        assertFalse(game.hasExtra("NO ADS"));

        // The duel intent carries its own sound extra, "SOUND MULTI", instead of the "SOUND" extra
        // used by the game intent.
        Intent duel = click(menu(), R.id.multiplayerButton);
        assertEquals(MultiplayerActivity.class.getName(), duel.getComponent().getClassName());
        assertEquals(1, duel.getIntExtra("SOUND MULTI", 0));
        assertEquals(StatsAndLeaderbordsActivity.class.getName(),
                click(menu(), R.id.statsButton).getComponent().getClassName());
        assertEquals(InfoActivity.class.getName(),
                click(menu(), R.id.infoButton).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(),
                click(menu(), R.id.messageButton).getComponent().getClassName());
    }

    @Test
    public void showsTheRankOfTheBestScoreAndPlaysTheLevelUpOnceItRises() throws Exception {
        // With no stored score, the rank label shows "-" and no rank name.
        assertEquals("ΒΑΘΜΟΣ : -", text(menu(), R.id.rankLabel));
        // commit() writes synchronously, so the Menu built on the next line already reads 120.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", 0).edit()
                .putInt("score", 120).commit();
        assertEquals("ΒΑΘΜΟΣ : Φοιτητής", text(menu(), R.id.rankLabel));
        // The level-up sound is delayed: it has not played at creation and plays once after 1000
        // ms of main-looper time.
        assertEquals(0, played(R.raw.levelup));
        idle(1000);
        assertEquals(1, played(R.raw.levelup));
        // A Menu opened with the HIGHSCORE extra, as after a run, shows the same rank, and no
        // level-up is counted in the pool current at that point.
        Menu afterRun = Robolectric.buildActivity(Menu.class,
                new Intent().putExtra("HIGHSCORE", 0)).setup().get();
        assertEquals("ΒΑΘΜΟΣ : Φοιτητής", text(afterRun, R.id.rankLabel));
        idle(1000);
        assertEquals(0, played(R.raw.levelup));

        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", 0).edit()
                .putInt("score", 8001).commit();
        // A score of 8001 gives the top rank label; pausing the Menu before the 1000 ms pass means
        // the level-up never plays.
        ActivityController<Menu> king = Robolectric.buildActivity(Menu.class).setup();
        assertEquals("ΒΑΘΜΟΣ : Βασιλιάς", text(king.get(), R.id.rankLabel));
        king.pause();
        idle(1000);
        assertEquals(0, played(R.raw.levelup));
    }

    @Test
    public void twoGamesInARowAddUpTheirAnswersInTheStatistics() {
        // Each game answers one word and is left; the intent MainActivity starts on leaving is
        // used to build the next Menu.
        MainActivity first = startRun(click(menu(), R.id.playButton));
        nextWord(first, 1).performClick();
        leave(first);
        Menu back = Robolectric.buildActivity(Menu.class,
                shadowOf(first).getNextStartedActivity()).setup().get();

        MainActivity second = startRun(click(back, R.id.playButton));
        nextWord(second, 2).performClick();
        leave(second);
        back = Robolectric.buildActivity(Menu.class,
                shadowOf(second).getNextStartedActivity()).setup().get();

        StatsAndLeaderbordsActivity stats = Robolectric.buildActivity(StatsAndLeaderbordsActivity.class,
                click(back, R.id.statsButton)).setup().get();
        stats.findViewById(R.id.statistics_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Across the two games: 1 wrong, 1 correct, 2 words and 2 games, so the win percent is 1 /
        // 2 = 50.00%.
        assertEquals("1", text(dialog, R.id.totalWrong));
        assertEquals("1", text(dialog, R.id.totalCorrect));
        assertEquals("2", text(dialog, R.id.totalWordsText));
        assertEquals("2", text(dialog, R.id.gameStatistics));
        assertEquals("50.00%", text(dialog, R.id.winPercent));
        idle(0);
    }
}
