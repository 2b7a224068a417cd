/*
 * Drives MainActivity under Robolectric, starting from the Intent that Menu's play button starts.
 * Each test goes through taps on words, the freeze and fast-help buttons, game over and the second
 * chance, and ends on the Intent that takes the player back to Menu with the run's counters. The
 * helpers put a ManualTimer into the game's "timer" and "timerSpeed" fields by reflection, so each
 * 20 ms move runs only when tick calls it. Delayed UI work waits on the paused main looper until
 * idle advances its clock. The game's fields n1, n2 and n3 choose which word each row carries, and
 * the helpers set them before each move. Order matters: holdTimers comes before the touch that
 * starts a countdown, and then enough idle time passes for the countdown to end.
 */
package com.dorvaza.giorgosh.orthography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Advances the paused main looper's clock by millis and runs every message due by then, so
     * idle(0) runs only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * One ACTION_DOWN at (100, 100), handed straight to the activity's onTouchEvent rather than
     * dispatched through a view.
     */
    static void touch(Activity activity) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The Intent that a click on one of Menu's buttons starts. */
    static Intent fromMenu(int buttonId) {
        // Built with no extras, so Menu takes each counter from its stored preferences, and the
        // play button adds three lives, one freeze, one fast help and the stored settings, which
        // default to 0.
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(buttonId).performClick();
        // Menu finishes after starting, and getNextStartedActivity hands back that Intent, or null
        // if the click started none.
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Holds the tasks that the game schedules, so that the test runs each 20 ms move and each
     * 75 s speed rise itself instead of a background thread.
     */
    static class ManualTimer extends Timer {
        /**
         * Both lists get one entry per schedule call, at the same index; the delay is dropped, and
         * no task runs until a test calls run.
         */
        final List<TimerTask> tasks = new ArrayList<>();
        final List<Long> periods = new ArrayList<>();

        ManualTimer() {
            // A daemon Timer, so the thread the Timer base class starts cannot hold the test JVM
            // open.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            tasks.add(task);
            periods.add(period);
        }
    }

    /** Gives the game manual timers for its next countdown, as it makes new ones for each. */
    static void holdTimers(MainActivity game) {
        try {
            // Set before the touch that starts the countdown, which is where touchAndCount calls
            // this.
            timerField("timer").set(game, new ManualTimer());
            timerField("timerSpeed").set(game, new ManualTimer());
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field fails the test here instead of making every test declare
            // a checked exception.
            throw new AssertionError(e);
        }
    }

    static ManualTimer timer(MainActivity game, String name) {
        try {
            return (ManualTimer) timerField(name).get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Field timerField(String name) throws NoSuchFieldException {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * One 20 ms move of the words, through the main looper. Rows 3 and 5 keep carrying their
     * first word, which starts far off to the right, so that only row 1 brings words in.
     */
    static void tick(MainActivity game) {
        // Each row carries whichever of its two buttons lies further right; for example, wrong3 at
        // x 900 and right3 at 400 give n2 = 1.
        game.n2 = game.findViewById(R.id.wrong3).getX() > game.findViewById(R.id.right3).getX() ? 1 : 2;
        game.n3 = game.findViewById(R.id.wrong5).getX() > game.findViewById(R.id.right5).getX() ? 1 : 2;
        // The first test finds a single task on this timer, with a 20 ms period, and it runs here
        // on the test thread; idle(0) then runs what it posted, so positions read after tick are
        // current.
        timer(game, "timer").tasks.get(0).run();
        idle(0);
    }

    /** Touches to start (or resume) and lets the 3-2-1 countdown run. */
    static void touchAndCount(MainActivity game) {
        holdTimers(game);
        touch(game);
        // 3200 ms covers the countdown, which the first test sees at "3" at once, at "2" after
        // 1000 ms and gone by 3200 ms.
        idle(3200);
    }

    /** Opens the game, waits out the 3 s, taps and lets the countdown run. */
    static MainActivity startRun(Intent intent) {
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The same 3000 ms wait that the first test leaves between opening the run and the touch
        // that starts the countdown.
        idle(3000);
        touchAndCount(game);
        return game;
    }

    /**
     * Moves the words, row 1 carrying the chosen word (1 misspelled, 2 right), until that word
     * has come back on the right with a new text, and returns its button.
     */
    static Button nextWord(MainActivity game, int kind) {
        Button word = (Button) game.findViewById(kind == 1 ? R.id.wrong1 : R.id.right1);
        // 1000 moves bound the wait, so a word that never returns ends in fail instead of a hung
        // test.
        for (int tick = 0; tick < 1000; tick++) {
            float x = word.getX();
            // Set before every move, not once, so that row 1 keeps carrying this kind of word.
            game.n1 = kind;
            tick(game);
            // Between respawns each move shifts the word left, so a larger x means it wrapped back
            // to the right.
            if (word.getX() > x) {
                // The respawn draws the row's next word again: keep this one moving.
                game.n1 = kind;
                return word;
            }
        }
        fail("the word never came back");
        return null;
    }

    /** Leaves through the screen's menu button, which stops the run's timers. */
    static void leave(MainActivity game) {
        game.findViewById(R.id.backButtonMain).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    static String answerOf(String misspelled) {
        Wrong1Words words = new Wrong1Words();
        // mWrong1Questions is the same array as wrong1Instances, so the index found there reads
        // the matching wrong1Answers entry; "βηβλίο" sits at 4 and gives "βιβλίο". A word not in
        // the list gives -1 and throws ArrayIndexOutOfBoundsException.
        return words.getWrong1Answer(Arrays.asList(words.mWrong1Questions).indexOf(misspelled));
    }

    @Test
    public void runScoresRightWordsListsMistakesAndReturnsToMenuWithCounters() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class,
                fromMenu(R.id.playButton)).setup().get();
        // The instructions dialog shows on opening and opens again through the help button.
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.closeInstructionsButton).performClick();
        game.findViewById(R.id.helpButton).performClick();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.closeInstructionsButton).performClick();

        // A touch followed by 3000 ms leaves no countdown on screen, so the countdown checked
        // below comes from the next touch.
        touch(game);
        idle(3000);
        assertEquals(View.GONE, game.findViewById(R.id.countdown).getVisibility());
        holdTimers(game);
        touch(game);
        idle(0);
        assertEquals("3", text(game, R.id.countdown));
        idle(1000);
        assertEquals("2", text(game, R.id.countdown));
        idle(2200);
        assertEquals(View.GONE, game.findViewById(R.id.countdown).getVisibility());
        // Exactly one task went to the move timer, repeating every 20 ms.
        assertEquals(Arrays.asList(20L), timer(game, "timer").periods);

        // One right word tapped: score 0 + 10 = 10.
        nextWord(game, 2).performClick();
        tick(game);
        assertEquals("ΣΚΟΡ : 10", text(game, R.id.scoreTitle));
        assertTrue(text(game, R.id.right3).length() > 0 && text(game, R.id.right5).length() > 0);

        Button wrong = nextWord(game, 1);
        String misspelled = wrong.getText().toString();
        // A tapped misspelled word costs a life: 3 to 2.
        wrong.performClick();
        tick(game);
        assertEquals("2", text(game, R.id.livesCounterLabel));

        // This right word returns with new text, and the next call lets it pass untapped, which
        // costs a life: 2 to 1.
        String missed = nextWord(game, 2).getText().toString();
        nextWord(game, 2);
        assertEquals("1", text(game, R.id.livesCounterLabel));
        // Two more misspelled taps take the last life and end the run.
        nextWord(game, 1).performClick();
        nextWord(game, 1).performClick();

        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        assertEquals("ΣΚΟΡ : 10", text(over, R.id.gameOverScore));
        String mistakes = text(over, R.id.wrongInstances);
        // Three lines, one per misspelled word tapped, each as "word --> correct spelling"; the
        // missed right word appears on its own in correctMissedInstances.
        assertEquals(3, mistakes.split("\n").length);
        assertTrue(mistakes.startsWith(misspelled + " --> " + answerOf(misspelled) + "\n"));
        assertEquals(missed, text(over, R.id.correctMissedInstances));

        over.findViewById(R.id.backToMenu).performClick();
        // The way back is posted rather than started at once, so no Intent exists until the looper
        // runs.
        assertNull(shadowOf(game).getNextStartedActivity());
        idle(0);
        Intent menu = shadowOf(game).getNextStartedActivity();
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        assertEquals(10, menu.getIntExtra("SCORE", -1));
        // Four mistakes are the three misspelled taps plus the missed right word; with the one
        // right tap they make the 5 run words.
        assertEquals(4, menu.getIntExtra("TOTAL WRONG", -1));
        assertEquals(1, menu.getIntExtra("TOTAL CORRECT", -1));
        assertEquals(5, menu.getIntExtra("SINGLE RUN WORDS", -1));
        assertEquals(1, menu.getIntExtra("TOTAL GAMES", -1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void freezeSlowsWordsFastHelpColoursThemAndPointsEarnGiftsAndCombo() {
        MainActivity game = startRun(fromMenu(R.id.playButton));
        Button right = nextWord(game, 2);
        float x = right.getX();
        tick(game);
        // The distance one move covers at the starting speed.
        float step = x - right.getX();

        Button freeze = (Button) game.findViewById(R.id.freeze);
        // Freeze disables its button, shows the running picture, slows the moves and takes the
        // counter from 1 to 0; after 6800 ms the button is enabled and the speed is back to at
        // least the old step.
        freeze.performClick();
        assertFalse(freeze.isEnabled());
        assertEquals(R.drawable.freezerunning1, shadowOf(freeze.getBackground()).getCreatedFromResId());
        x = right.getX();
        tick(game);
        assertTrue(x - right.getX() < step);
        assertEquals("0", text(game, R.id.freezeCounterLabel));
        idle(6800);
        assertTrue(freeze.isEnabled());
        x = right.getX();
        tick(game);
        assertTrue(x - right.getX() >= step);

        // Fast help colours the right word green for 1000 ms, then white again.
        game.findViewById(R.id.fastHelp).performClick();
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        idle(1000);
        assertEquals(Color.WHITE, right.getCurrentTextColor());
        tick(game);
        assertEquals("0", text(game, R.id.fastHelpCounterLabel));

        right.performClick();
        // The tap above plus nine here make ten right words in a row, after which the combo label
        // shows.
        for (int taps = 1; taps < 10; taps++) {
            nextWord(game, 2).performClick();
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.comboPoints).getVisibility());
        nextWord(game, 2).performClick();
        tick(game);
        // Eleven right words give 185, which is 75 above 11 × 10.
        assertEquals("ΣΚΟΡ : 185", text(game, R.id.scoreTitle));
        int helps = Integer.parseInt(text(game, R.id.livesCounterLabel))
                + Integer.parseInt(text(game, R.id.freezeCounterLabel))
                + Integer.parseInt(text(game, R.id.fastHelpCounterLabel));
        // Lives 3, freeze 0 and fast help 0 sum to 3, so 4 means the points earned one gift.
        assertEquals(4, helps);

        ManualTimer speedTimer = timer(game, "timerSpeed");
        assertEquals(Arrays.asList(75000L), speedTimer.periods);
        // The speed task repeats every 75000 ms; running it seven times stands for seven rises.
        for (int run = 0; run < 7; run++) {
            speedTimer.tasks.get(0).run();
            idle(0);
        }
        right = nextWord(game, 2);
        x = right.getX();
        tick(game);
        // After seven rises a move covers round(width / 175 + 6) pixels; on a 320 px wide display
        // that is 320 / 175 + 6 = 7.83, so 8.
        assertEquals(Math.round(game.getWindowManager().getDefaultDisplay().getWidth() / 175.0f + 6),
                x - right.getX(), 0);
        leave(game);
    }

    @Test
    public void gameOverGivesOneSecondChanceAfterTheVideoAndReturnsAfterTheInterstitial() {
        MainActivity game = startRun(fromMenu(R.id.playButton));
        nextWord(game, 2).performClick();
        // One right tap, then four misspelled taps take the three lives and end the run.
        for (int mistakes = 0; mistakes < 4; mistakes++) {
            nextWord(game, 1).performClick();
        }
        Dialog over = ShadowDialog.getLatestDialog();
        Button secondChance = (Button) over.findViewById(R.id.secondChance);
        assertEquals(View.VISIBLE, secondChance.getVisibility());
        // The click leaves the dialog open until the looper runs; then the game waits for a touch
        // to continue.
        secondChance.performClick();
        assertTrue(over.isShowing());
        idle(0);
        assertFalse(over.isShowing());
        assertEquals("Άγγιξε για να συνεχίσεις.", text(game, R.id.tapToStart));

        touchAndCount(game);
        tick(game);
        assertEquals("1", text(game, R.id.livesCounterLabel));
        nextWord(game, 1).performClick();
        nextWord(game, 1).performClick();
        assertTrue(over.isShowing());
        // After the second game over the second-chance button is hidden, so it is given once per
        // run.
        assertEquals(View.GONE, secondChance.getVisibility());

        over.findViewById(R.id.backToMenu).performClick();
        idle(0);
        Intent menu = shadowOf(game).getNextStartedActivity();
        assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
        // Six mistakes: four before the second chance and two after.
        assertEquals(6, menu.getIntExtra("TOTAL WRONG", -1));
    }

    @Test
    public void withoutAdsTheSecondChanceAndTheWayBackComeAtOnce() {
        // With "NO ADS" at 2 the ad view is gone, and both the second chance and the way back act
        // without idling the looper.
        Intent intent = fromMenu(R.id.playButton).putExtra("NO ADS", 2);
        MainActivity game = startRun(intent);
        assertEquals(View.GONE, game.findViewById(R.id.adView).getVisibility());
        nextWord(game, 2).performClick();
        for (int mistakes = 0; mistakes < 4; mistakes++) {
            nextWord(game, 1).performClick();
        }
        Dialog over = ShadowDialog.getLatestDialog();
        over.findViewById(R.id.secondChance).performClick();
        assertFalse(over.isShowing());

        touchAndCount(game);
        nextWord(game, 1).performClick();
        nextWord(game, 1).performClick();
        over.findViewById(R.id.backToMenu).performClick();
        assertEquals(Menu.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMisspelledWordLetPassScoresTheRunRecordIsSavedAndWordsHoldWhilePaused() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                fromMenu(R.id.playButton)).setup();
        MainActivity game = screen.get();
        idle(3000);
        touchAndCount(game);
        // The first call brings a misspelled word in and the second lets it pass untapped, which
        // scores 5, keeps all three lives and stores the run's word count in "prefsSingleRun" at
        // once.
        nextWord(game, 1);
        nextWord(game, 1);
        tick(game);
        assertEquals("ΣΚΟΡ : 5", text(game, R.id.scoreTitle));
        assertEquals("3", text(game, R.id.livesCounterLabel));
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefsSingleRun", 0).getInt("singleRunWords", 0));

        View word = game.findViewById(R.id.wrong1);
        float x = word.getX();
        // While paused, 500 moves leave the word where it was; after resume one move shifts it
        // left.
        screen.pause();
        for (int ticks = 0; ticks < 500; ticks++) {
            tick(game);
        }
        assertEquals(x, word.getX(), 0);
        screen.resume();
        tick(game);
        assertTrue(word.getX() < x);
        leave(game);
    }
}
