package com.dorvaza.giorgosh.orthography;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements RewardedVideoAdListener so that the rewarded video behind the second chance reports
 * back here; onRewarded is the callback that grants it.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener{

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Created in onCreate only when noAds != 2, so it is null when ads are off, and every use sits
     * behind the same noAds check.
     */
    RewardedVideoAd mAd;

    /**
     * Lives inside the game over dialog view rather than the activity layout, and its click
     * listener is set again on every gameOver call.
     */
    Button secondChance;

    Typeface definitionsFont, greek, bestFont, new1, bryndan;

    /**
     * Counts the words judged in the current run, whether tapped or passed off-screen, next to the
     * best such count stored under singleRunWords in prefsSingleRun.
     */
    int totalWordsSingleRun, totalWordsSingleRunHigh;

    private SoundPlayer sound;

    /**
     * Taken from the SOUND extra; the value 1 makes both onCreate and onResume release the player
     * right after creating it.
     */
    int soundMain;

    /**
     * Each handler carries one kind of delayed UI reset: 1 the start delay, 2 the hurt flash, 3
     * the combo label, 4 fast help, and 5 to 8 the label colour flashes. Keeping them separate
     * lets releaseHandlers drop every pending reset before the activity leaves.
     */
    Handler handler1, handler2, handler3, handler4, handler5, handler6, handler7, handler8;

    Vibrator v;

    /**
     * Built in onCreate and shown there on the first game, and again from helpButton; it cannot be
     * cancelled, so only its close button dismisses it.
     */
    AlertDialog InstructionsDialog;

    /**
     * Number of times this activity has been created, kept under counter in the activity's own
     * preferences.
     */
    private int totalCount;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Like mAd, this is only created when noAds != 2.
     */
    private InterstitialAd mInterstitial;

    private AdView mAdView;

    int noAds;

    /**
     * Overlay whose background flashes the hurt drawable for 400 ms on each lost life.
     */
    private LinearLayout hurtLayout;

    private TextView countdown;

    /**
     * Holds the countdown started last, either the 3.2 s start countdown from onTouchEvent or a
     * 6.8 s freeze, and returnToMenu cancels whichever one it points to.
     */
    private CountDownTimer Count;

    private Wrong1Words wrong1Words = new Wrong1Words();
    /**
     * The length is read once, at construction, and serves as the exclusive bound for the random
     * word index passed to updateWrong1Question; the five pairs below work the same way for their
     * own arrays.
     */
    private int wrong1WordsLength = wrong1Words.mWrong1Questions.length;

    private Wrong3Words wrong3Words = new Wrong3Words();
    private int wrong3WordsLength = wrong3Words.mWrong3Questions.length;

    private Wrong5Words wrong5Words = new Wrong5Words();
    private int wrong5WordsLength = wrong5Words.mWrong5Questions.length;

    private Right1Words right1Words = new Right1Words();
    private int right1WordsLength = right1Words.mRight1Questions.length;

    private Right3Words right3Words = new Right3Words();
    private int right3WordsLength = right3Words.mRight3Questions.length;

    private Right5Words right5Words = new Right5Words();
    private int right5WordsLength = right5Words.mRight5Questions.length;

    /**
     * Hidden except for the 2 s after a ten-in-a-row bonus.
     */
    private TextView comboPointsLabel;

    /**
     * Current streak of correct judgements; any wrong tap or missed right word sets it back to 0.
     */
    private int winSequence;

    /**
     * Best streak ever, loaded from prefsSequence and saved by callWinSequence as soon as it is
     * beaten.
     */
    private int winSequenceHigh;

    SharedPreferences prefsSequence;
    SharedPreferences prefsSingleRun;

    /**
     * Freezes left, starting from the FREEZECOUNTER extra; gifts add to it and each use subtracts
     * one.
     */
    private int freezeCounter;

    private TextView freezeCounterLabel;

    /**
     * Row 1 wrong-word button, with the strings of its shown word and its position in pixels.
     * wrong1X is the value that wrong1Movement lowers and then writes to the view on each tick.
     */
    private Button wrong1;
    /**
     * Stored by updateWrong1Question so that a wrong tap can add an entry of the form instance -->
     * answer to wrongList.
     */
    private String wrong1Instance;
    private String wrong1Answer;
    private int wrong1Y;
    private int wrong1X;

    private Button wrong3;
    private String wrong3Instance;
    private String wrong3Answer;
    private int wrong3Y;
    private int wrong3X;

    private Button wrong5;
    private String wrong5Instance;
    private String wrong5Answer;
    private int wrong5Y;
    private int wrong5X;

    /**
     * Row 1 right-word button; the value of right1X at the moment of a tap decides how many points
     * the tap earns.
     */
    private Button right1;
    private String right1Instance;
    private int right1Y;
    private int right1X;

    private Button right3;
    private String right3Instance;
    private int right3Y;
    private int right3X;

    private Button right5;
    private String right5Instance;
    private int right5Y;
    private int right5X;

    private TextView tapToStart;
    private TextView scoreTitle;

    /**
     * The frame heights are read in onTouchEvent when play starts, after layout, and bound the
     * random Y of the words in the three rows.
     */
    private int screenWidth, screenHeight, frameHeight, frameHeight2, frameHeight3;

    // Number 2/2.5/3.6/4.2/7 represents the difficulty of each screen
    double scoreScale1, scoreScale2, scoreScale3, scoreScale4, scoreScale5, scoreScale6;

    /**
     * Pixels each moving word travels per 20 ms tick, derived from the screen width so a word
     * crosses the screen in about the same time on any device.
     */
    private int speed;

    /**
     * Added to the base speed; changeSpeed raises it one step at a time from 0 to at most 6.
     */
    private int speedIncrease = 0;

    /**
     * Created during construction on the main thread, so the Timer tasks use it to run changePos
     * and changeSpeed there rather than on the Timer threads.
     */
    private Handler handler = new Handler();

    /**
     * Fires changePos every 20 ms once the countdown ends; gameOver and returnToMenu cancel it and
     * set it to null.
     */
    private Timer timer = new Timer();

    /**
     * Fires changeSpeed; it follows the same cancel-and-null rule as timer.
     */
    private Timer timerSpeed = new Timer();

    /**
     * While true, touches do nothing. The 3 s delay in onCreate and rewardItems set it to false,
     * and the next touch sets it back to true and starts the countdown.
     */
    private boolean start_flg = true; // Determines start of game

    private boolean paused = false; // True while the screen is away, between onPause and onResume

    /**
     * Points in this run; taps, passed wrong words and combo bonuses all add to it.
     */
    private int score = 0;

    /**
     * Second chances used; the second chance button is shown only while this is 0.
     */
    private int rewardVideoCounter = 0;

    /**
     * Points earned since the last gift, not counting the combo bonus; once it exceeds 100,
     * changePos grants a gift and resets it to 0.
     */
    private int scoreLimit = 0;

    /**
     * Re-read from myPrefsKey on every changePos tick and passed to Menu as HIGHSCORE.
     */
    private int highScore;

    /**
     * Lifetime correct and wrong counts, loaded in onCreate; the totals reached during play reach
     * Menu through returnToMenu's extras.
     */
    private int totalCorrect;

    private int totalwrong;

    private TextView livesCounterLabel;

    private ImageView life1;

    /**
     * Lifetime gift totals; changePos writes each one back to its own preferences file as soon as
     * it grows.
     */
    SharedPreferences prefsTotalEarnLives;
    private int totalEarnLives;
    SharedPreferences prefsTotalEarnFastHelp;
    private int totalEarnFastHelp;
    SharedPreferences prefsTotalEarnFreeze;
    private int totalEarnFreeze;

    FrameLayout frame;
    FrameLayout frame2;
    FrameLayout frame3;

    private Intent intent;

    private Button helpButton;

    private Button fastHelp;
    private TextView fastHelpCounterLabel;
    /**
     * Fast helps left, starting from the FASTHELPCOUNTER extra.
     */
    private int fastHelpCounter;

    Random rand = new Random(); // Creation of object rand for wrong1's choice
    /**
     * n1, n2 and n3 select which button of rows 1, 2 and 3 is moving: 1 the wrong word, 2 the
     * right word. Each is re-rolled whenever a word of its row leaves the screen.
     */
    int n1 = rand.nextInt(2) + 1; // Random between 1 or 2
    Random rand2 = new Random(); // Creation of object rand for wrong3's choice
    int n2 = rand2.nextInt(2) + 1; // Random between 1 or 2
    Random rand3 = new Random(); // Creation of object rand for wrong5's choice
    int n3 = rand3.nextInt(2) + 1; // Random between 1 or 2
    Random randChooseGift = new Random(); // Creation of object randChooseGift for gift's choice
    /**
     * Picked here and picked again after each gift, so the kind of the next gift is fixed before
     * the points for it are earned.
     */
    int gift = randChooseGift.nextInt(4) + 1; // Random between numbers 1 - 4 (1, 3 = freezeGift / 2 = lifeGift / 4 = fastHelpGift)

    /**
     * Per-button generators for word indices, created in onCreate.
     */
    Random randomWrong1;
    Random randomWrong3;
    Random randomWrong5;
    Random randomRight1;
    Random randomRight3;
    Random randomRight5;

    /**
     * Tracks each button's current word: 0 before its first placement, 1 while shown and
     * unanswered, and a higher value once tapped. The movement methods set it back to 1 on every
     * exit, and fast help tints only the buttons that are at 1.
     */
    private int right1Pressed = 0;
    private int right3Pressed = 0;
    private int right5Pressed = 0;

    private int wrong1Pressed = 0;
    private int wrong3Pressed = 0;
    private int wrong5Pressed = 0;

    private Button freeze;

    /**
     * Only the first changePos tick uses 10000 and 15000, placing the first words of rows 2 and 3
     * that far past the right edge; the same tick lowers the values to 1250 and 1500 for every
     * later reset. Example: at speed 7, the first row 2 word needs about 1430 ticks, roughly 29 s,
     * to come into view.
     */
    public int appearanceFrame2 = 10000; // Used to achieve second word's difficult appearance
    public int appearanceFrame3 = 15000; // Used to achieve third word's difficult appearance

    Random chooseOverSound = new Random();
    int chooseSoundCount = chooseOverSound.nextInt(2) + 1; // Randomly choose between 2 game over sounds

    /**
     * Turns false on the first pause that finds vibration on, and stays false; after that,
     * onResume always sets vibrationMain to 2.
     */
    boolean vibrationBoolean = true;
    /**
     * Comes from the VIBRATION extra. Both 0 and 2 vibrate on every lost life and 1 does not, and
     * onPause holds the value at 1 until onResume.
     */
    int vibrationMain;
    private int lives;

    /**
     * False only while a freeze runs; the speed task skips changeSpeed then, so the slowed speed
     * is not overwritten.
     */
    boolean freezeOnAction;
    /**
     * Counts correct judgements toward the ten-in-a-row bonus; a wrong judgement, or the bonus
     * itself, resets it.
     */
    int combo10;

    /**
     * Filled during the run and shown one entry per line in the game over dialog.
     */
    List<String> wrongList = new ArrayList<>();
    List<String> missedCorrectList = new ArrayList<>();

    /**
     * The game over dialog, built once in onCreate and reused by gameOver; the later locals of the
     * same names in onCreate build the instructions dialog and leave these fields alone.
     */
    AlertDialog.Builder mBuilder;
    View mView;

    AlertDialog alertDialog;

    AnimationDrawable animationDrawable; // Animation drawable for the animated root layout

    /**
     * From the COLOR CHOICE extra: 1 picks a random gradient, 2 to 4 a fixed one and 5 an animated
     * one, while any other value keeps the layout's own background.
     */
    int colorChoiceCounter;

    LinearLayout rootLayout;

    Random randColor = new Random();
    int colorRandomCounter = randColor.nextInt(3) + 1; // Choose randomly between 3 background colors

    /**
     * Sets up the game screen without starting play; the words stay parked until onTouchEvent runs
     * after the 3 s delay posted at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Extras read with a field as the default fall back to that field's initial value, 0 here,
        // when the extra is missing.
        colorChoiceCounter = getIntent().getIntExtra("COLOR CHOICE", colorChoiceCounter);

        rootLayout = findViewById(R.id.rootLayoutMain);

        /* Random Animation Root Layout / ColorChoiceCounter determines if the layout (of menu) is set in "Random color" mode or not) */

        if(colorChoiceCounter == 1) {

            // Rearrange the colorRandomCounter numbers to choose the probability from the 3 background colors//
            if(colorRandomCounter == 1) {
                // colorRandomCounter 1 picks gradient_3, 2 picks gradient_4 and 3 picks
                // gradient_1, one chance in three each.
                rootLayout.setBackgroundResource(R.drawable.gradient_3);
            } else if(colorRandomCounter == 2) {
                rootLayout.setBackgroundResource(R.drawable.gradient_4);
            } else {
                rootLayout.setBackgroundResource(R.drawable.gradient_1);
            }

        } else if(colorChoiceCounter == 2) {
            rootLayout.setBackgroundResource(R.drawable.gradient_1);
        } else if(colorChoiceCounter == 3) {
            rootLayout.setBackgroundResource(R.drawable.gradient_3);
        } else if(colorChoiceCounter == 4) {
            rootLayout.setBackgroundResource(R.drawable.gradient_4);
        } else if(colorChoiceCounter == 5) {
            rootLayout.setBackgroundResource(R.drawable.root_gradient_2);
            // The cast requires root_gradient_2 to inflate as an AnimationDrawable, and the fade
            // durations make each colour change last roughly 10 s.
            animationDrawable = (AnimationDrawable) rootLayout.getBackground();
            // Setting the duration of the transition between the colors
            animationDrawable.setEnterFadeDuration(9500);
            animationDrawable.setExitFadeDuration(10500);
            animationDrawable.start();
        }

        randomWrong1 = new Random();
        randomWrong3 = new Random();
        randomWrong5 = new Random();
        randomRight1 = new Random();
        randomRight3 = new Random();
        randomRight5 = new Random();

        // Must come before anything is posted, since handler1 is used at the end of this method.
        initializeHandlers();

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        vibrationMain = getIntent().getIntExtra("VIBRATION", vibrationMain);
        v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        /** No Ads Information */
        // Demonstrates if user has bought the "No ads" package or not
        // No Ads 1 = User has NOT bought the "no ads" package
        // No Ads 2 = User HAS bought the "no ads" package
        noAds = getIntent().getIntExtra("NO ADS", 1);

        /** AdMob - Banner & Interstitial Ads **/
        mAdView = findViewById(R.id.adView);

        // The interstitial and the banner are only set up when ads are on; with noAds 2,
        // mInterstitial stays null and showInterstitial never touches it.
        if (noAds != 2) {
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitial.loadAd(adRequest1);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            // Just hide advert (banner on bottom of screen)
            mAdView.setVisibility(View.GONE);
        }
        //AlertDialog

        mView = getLayoutInflater().inflate(R.layout.dialog_game_over, null);
        // secondChance is looked up inside the inflated dialog view because it is not part of
        // activity_main.
        secondChance = mView.findViewById(R.id.secondChance);
        // Building the game over dialog
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setView(mView);
        alertDialog = mBuilder.create();

        if (noAds != 2) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID"); //AdMob Application ID
            // Registering this activity as the listener routes onRewarded back to rewardItems.
            mAd = MobileAds.getRewardedVideoAdInstance(this);
            mAd.setRewardedVideoAdListener(this);

            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        }

        // Lives, freezes and fast helps all start from the values Menu passes, and a missing extra
        // gives 0.
        lives = getIntent().getIntExtra("LIVES", lives);

        freezeCounter = getIntent().getIntExtra("FREEZECOUNTER", freezeCounter);

        fastHelpCounter = getIntent().getIntExtra("FASTHELPCOUNTER", fastHelpCounter);

        // The stored totals are read and written back unchanged here; the totals reached during
        // play go to Menu as TOTAL WRONG and TOTAL CORRECT.
        SharedPreferences prefsTotalWrong = getSharedPreferences("total wrong", MODE_PRIVATE);
        totalwrong = prefsTotalWrong.getInt("total wrong", totalwrong);
        prefsTotalWrong.edit().putInt("total wrong", totalwrong).apply();

        SharedPreferences prefsTotalCorrect = getSharedPreferences("total correct", MODE_PRIVATE);
        totalCorrect = prefsTotalCorrect.getInt("total correct", totalCorrect);
        prefsTotalCorrect.edit().putInt("total correct", totalCorrect).apply();

        // The gift totals are loaded so that changePos can add to them and save them at once.
        prefsTotalEarnLives = getSharedPreferences("total earn lives", MODE_PRIVATE);
        totalEarnLives = prefsTotalEarnLives.getInt("total earn lives", totalEarnLives);

        prefsTotalEarnFastHelp = getSharedPreferences("total earn fast help", MODE_PRIVATE);
        totalEarnFastHelp = prefsTotalEarnFastHelp.getInt("total earn fast help", totalEarnFastHelp);

        prefsTotalEarnFreeze = getSharedPreferences("total earn freeze", MODE_PRIVATE);
        totalEarnFreeze = prefsTotalEarnFreeze.getInt("total earn freeze", totalEarnFreeze);

        soundMain = getIntent().getIntExtra("SOUND", soundMain);
        sound = new SoundPlayer(this);

        // With sound setting 1 the player is released right away, the same rule onResume applies.
        if(soundMain == 1) {
            sound.release();
        }

        definitionsFont = Typeface.createFromAsset(getAssets(), "fonts/greek.ttf");
        greek = Typeface.createFromAsset(getAssets(), "fonts/greek1.ttf");
        bestFont =  Typeface.createFromAsset(getAssets(), "fonts/riffic.ttf");
        bryndan = Typeface.createFromAsset(getAssets(), "fonts/bryndan.ttf");
        new1 = Typeface.createFromAsset(getAssets(), "fonts/alegreya1.ttf");

        secondChance.setTypeface(bryndan);

        comboPointsLabel = findViewById(R.id.comboPoints);
        comboPointsLabel.setVisibility(View.GONE);

        scoreTitle = findViewById(R.id.scoreTitle);

        life1 = findViewById(R.id.life1);

        livesCounterLabel = findViewById(R.id.livesCounterLabel); // Lives Counter Label

        freezeCounterLabel = findViewById(R.id.freezeCounterLabel); // Freeze Counter Label

        fastHelp = findViewById(R.id.fastHelp); // FastHelp Button

        fastHelpCounterLabel = findViewById(R.id.fastHelpCounterLabel); // FastHelp Counter Label


        //Frames Sync
        frame = findViewById(R.id.frame);
        // The frames are only looked up here; their heights are read when play starts, since they
        // are not known before layout.
        frame2 = findViewById(R.id.frame2);
        frame3 = findViewById(R.id.frame3);

        scoreTitle.setTypeface(new1);
        livesCounterLabel.setText("" + lives);
        freezeCounterLabel.setText("" + freezeCounter);// Shows Freeze Counter from menu
        fastHelpCounterLabel.setText("" + fastHelpCounter); // Shows FastHelp Counter from menu

        //Screen Size calculation (this is how I can achieve to release the app to every screen
        WindowManager wm = getWindowManager();
        // The display size in pixels drives both the scoring bands and the speed, so difficulty
        // scales with screen width.
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Number 2/2.5/3.6/4.2/7 represents the difficulty of each screen
        scoreScale1 = screenWidth/1.5; // 66% (BEST)
        // Example for screenWidth 1080: the bands start at 720, 540, 432, 300, about 257 and about
        // 154 px, so a right1 tap at x 600 scores 9.
        scoreScale2 = screenWidth/2.0; // 50%
        scoreScale3 = screenWidth/2.5; // 40%
        scoreScale4 = screenWidth/3.6; // 27%
        scoreScale5 = screenWidth/4.2; // 23%
        scoreScale6 = screenWidth/7.0; // 14% (WORST)

        // Number 175 represents the difficulty of each screen
        speed = Math.round(screenWidth / 175.0f + speedIncrease); // This is how I can achieve the same speed and difficulty on every screen

        /** Buttons **/
        //Double Layout
        wrong1 = findViewById(R.id.wrong1);
        right1 = findViewById(R.id.right1);

        tapToStart = findViewById(R.id.tapToStart);

        countdown = findViewById(R.id.countdown);

        comboPointsLabel.setTypeface(bryndan);
        countdown.setTypeface(bestFont);
        livesCounterLabel.setTypeface(bestFont);
        freezeCounterLabel.setTypeface(bestFont);
        fastHelpCounterLabel.setTypeface(bestFont);

        // Parking at -300 puts each button left of the screen. Once play starts, the first tick of
        // its row treats it as already gone, provided it is narrower than 300 px, and places it at
        // the right edge with a word; that first exit only moves its Pressed value from 0 to 1.
        wrong1.setX(-300.0f);
        wrong1.setY(-300.0f);
        right1.setX(-300.0f);
        right1.setY(-300.0f);

        /** Double Layout (wrong3 & right3) **/
        wrong3 = findViewById(R.id.wrong3);
        right3 = findViewById(R.id.right3);

        wrong3.setX(-300.0f);
        wrong3.setY(-300.0f);
        right3.setX(-300.0f);
        right3.setY(-300.0f);

        /** Double Layout (wrong5 & right5) **/
        wrong5 = findViewById(R.id.wrong5);
        right5 = findViewById(R.id.right5);

        wrong5.setX(-300.0f);
        wrong5.setY(-300.0f);
        right5.setX(-300.0f);
        right5.setY(-300.0f);

        tapToStart.setTypeface(bryndan);
        scoreTitle.setText("ΣΚΟΡ : " + score);
        tapToStart.setText("Άγγιξε για να ξεκινήσεις.");
        // Word fonts
        wrong1.setTypeface(greek);
        wrong3.setTypeface(greek);
        wrong5.setTypeface(greek);
        right1.setTypeface(greek);
        right3.setTypeface(greek);
        right5.setTypeface(greek);

        // Fast help stays disabled, as freeze does in useFreezeButton, until the start countdown
        // finishes.
        fastHelp.setEnabled(false);
        /** Start FastHelp **/
        useFastHelp();
        /**Start Freeze **/
        useFreezeButton();
        /** Click listeners of the word buttons (wrong1,wrong3,wrong5 & right1,right3,right5) **/
        buttonWrong1();
        buttonWrong3();
        buttonWrong5();

        buttonRight1();
        buttonRight3();
        buttonRight5();

        helpButton = findViewById(R.id.helpButton);

        //TOTAL GAMES played
        //Save times played
        //Prefs to remember how many times the user played the game
        prefs = getPreferences(Context.MODE_PRIVATE);
        // getPreferences is private to this activity, and commit writes at once rather than in the
        // background as apply does.
        editor = prefs.edit();
        totalCount = prefs.getInt("counter",0);
        totalCount++;
        editor.putInt("counter", totalCount);
        editor.commit();

        // These locals shadow the mBuilder and mView fields, which keep the game over dialog that
        // gameOver relies on.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.game_instructions, null);
        Button closeInstructionsButton = mView.findViewById(R.id.closeInstructionsButton);
        TextView gameInstructions = mView.findViewById(R.id.gameInstructions);
        TextView gameInstructionsLabel = mView.findViewById(R.id.gameInstructionsLabel);
        gameInstructions.setText("Προσπάθησε να βρείς τις λέξεις με την σωστή ορθογραφία. Όσο πιο γρήγορα απαντήσεις τόσους περισσότερους πόντους θα πάρεις. Άφησε τις λάθος λέξεις να περάσουν. Θυμήσου πως μπορείς να χρησιμοποιήσεις τις ΒΟΗΘΕΙΕΣ του ΧΡΟΝΟΥ και ΤΟΥ ΚΕΡΑΥΝΟΥ, ενώ είναι στο χέρι σου να κερδίσεις ζωές και βοήθειες. Καλή επιτυχία."); // Game Instructions
        gameInstructions.setTypeface(definitionsFont);
        gameInstructionsLabel.setTypeface(new1);
        closeInstructionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstructionsDialog.dismiss();
            }

        });

        mBuilder.setView(mView);
        InstructionsDialog = mBuilder.create();

        /** Show the instructions dialog only on the first game **/

        if(totalCount <= 1) {
            InstructionsDialog.show(); // The activation of the dialog every time totalCount <= 1
        }

        // Because it is not cancelable, neither back presses nor outside touches close it.
        InstructionsDialog.setCanceledOnTouchOutside(false);
        InstructionsDialog.setCancelable(false);
        callHelpButton();
        /** Instructions for the player ends here **/

        hurtLayout = findViewById(R.id.hurtLayout);

        /** Sequence wins **/
        prefsSequence = getSharedPreferences("prefsSeq", MODE_PRIVATE);
        // The records are read once, so callWinSequence and callsingleRunWords only write when a
        // record is beaten.
        winSequenceHigh = prefsSequence.getInt("winSequence", 0);

        /** Most words in one run **/
        prefsSingleRun = getSharedPreferences("prefsSingleRun", MODE_PRIVATE);
        totalWordsSingleRunHigh = prefsSingleRun.getInt("singleRunWords", 0);

        // Touches are ignored until the delayed task below sets start_flg to false 3 s later.
        tapToStart.setText("Μια στιγμή. . .");

        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                start_flg=false;
                tapToStart.setText("Άγγιξε για να ξεκινήσεις.");
            }
        }, 3000);

    }

    /**
     * Creates the eight handlers on the calling thread's looper, which is the main thread when
     * onCreate calls this.
     */
    public void initializeHandlers() {
        handler1 = new Handler();
        handler2 = new Handler();
        handler3 = new Handler();
        handler4 = new Handler();
        handler5 = new Handler();
        handler6 = new Handler();
        handler7 = new Handler();
        handler8 = new Handler();
    }

    /**
     * Drops every pending runnable and message on each handler, so no colour or visibility reset
     * runs after returnToMenu; the null checks cover a call made before initializeHandlers.
     */
    public void releaseHandlers() {
        if(handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }

        if(handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }

        if(handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
        }

        if(handler4 != null) {
            handler4.removeCallbacksAndMessages(null);
        }

        if(handler5 != null) {
            handler5.removeCallbacksAndMessages(null);
        }

        if(handler6 != null) {
            handler6.removeCallbacksAndMessages(null);
        }

        if(handler7 != null) {
            handler7.removeCallbacksAndMessages(null);
        }

        if(handler8!= null) {
            handler8.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the hurt drawable on the overlay and clears it 400 ms later, where 0 removes the
     * background; overlapping calls each post their own clear, so the earliest one ends the flash.
     */
    public void hurtEffect() {
        hurtLayout.setBackgroundResource(R.drawable.hurt);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                hurtLayout.setBackgroundResource(0);
            }
        }, 400);
    }

    /**
     * Callers increment combo10 first. At exactly 10 this adds 75 to score but not to scoreLimit,
     * so the bonus never counts toward a gift, then it shows the label for 2 s and restarts the
     * count at 0.
     */
    public void comboEffect() {
        if(combo10 == 10) {
            comboPointsLabel.setText("10 ΔΙΑΔΟΧΙΚΑ ΣΩΣΤΑ: +75");
            score = score + 75;
            sound.playComboSound();
            combo10 = 0;
            comboPointsLabel.setVisibility(View.VISIBLE);

            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    comboPointsLabel.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    /*
    ****************************
    * WORDS / QUESTIONS & ANSWERS
    ****************************
     */

    private void updateWrong1Question(int num){
        // num must lie between 0 and the array length minus 1, and callers pass nextInt of the
        // length. The instance and answer are kept for wrongList, and wrong3 and wrong5 follow the
        // same pattern.
        wrong1.setText(wrong1Words.getWrong1Question(num));
        wrong1Instance = wrong1Words.getWrong1Instance(num);
        wrong1Answer = wrong1Words.getWrong1Answer(num);
    }

    private void updateWrong3Question(int num){
        wrong3.setText(wrong3Words.getWrong3Question(num));
        wrong3Instance = wrong3Words.getWrong3Instance(num);
        wrong3Answer = wrong3Words.getWrong3Answer(num);
    }

    private void updateWrong5Question(int num){
        wrong5.setText(wrong5Words.getWrong5Question(num));
        wrong5Instance = wrong5Words.getWrong5Instance(num);
        wrong5Answer = wrong5Words.getWrong5Answer(num);
    }

    /**
     * Right words keep only their instance, which missedCorrectList records if the word passes
     * without a tap.
     */
    private void updateRight1Question(int num){
        right1.setText(right1Words.getRight1Question(num));
        right1Instance = right1Words.getRight1Instance(num);
    }

    private void updateRight3Question(int num){
        right3.setText(right3Words.getRight3Question(num));
        right3Instance = right3Words.getRight3Instance(num);
    }

    private void updateRight5Question(int num){
        right5.setText(right5Words.getRight5Question(num));
        right5Instance = right5Words.getRight5Instance(num);
    }

    /*
    ***********************
    * FREEZE
    ***********************
     */

    private void useFreezeButton() {
        // The freeze button starts disabled and is enabled when the start countdown ends.
        freezeOnAction = true;
        freeze = findViewById(R.id.freeze);
        freeze.setEnabled(false);
        freeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no freezes left a tap does nothing, and the button stays enabled.
                if (freezeCounter > 0) {
                    // Marks a freeze as running, so the speed task skips changeSpeed until
                    // onFinish.
                    freezeOnAction = false;

                    freeze.setEnabled(false);

                    freeze.setBackgroundResource(R.drawable.freezerunning1);
                    sound.playfreezeSound();

                    // Deactivate the speedIncrease for the time freeze is on
                    speed = Math.round(screenWidth / 350.0f);
                    // For 6.8 s the speed drops to half the base, without speedIncrease, for
                    // example round(1080 / 350) = 3 px per tick; onFinish then rebuilds it from
                    // the speedIncrease current at that moment.
                    Count = new CountDownTimer(6800, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Here you get the trigger when the time is up
                            speed = Math.round(screenWidth / 175.0f + speedIncrease);
                            freeze.setBackgroundResource(R.drawable.button_freeze);
                            freeze.setEnabled(true);
                            freezeOnAction = true;
                        }
                    };

                    Count.start();
                    // The counter label is not updated here; changePos redraws it on the next
                    // tick.
                    freezeCounter = freezeCounter-1;
                }
            }
        });
    }

    /*
    ****************************
    * BUTTONS WRONG & RIGHT
    ****************************
     */

    private void callHelpButton() {
        // Reopens the same instructions dialog that onCreate built.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstructionsDialog.show();
            }
        });
    }

    /**
     * A tap on a wrong word costs one life and breaks the streak. The game ends only when lives
     * fall below 0, so a player with 0 lives still plays, and wrong3 and wrong5 behave the same
     * way.
     */
    private void buttonWrong1() {
        wrong1.setOnClickListener(new View.OnClickListener() { // wrong1 button pressed ?
            @Override
            public void onClick(View view) {
                wrong1.setBackgroundResource(R.drawable.rounded_wrong);

                sound.playDisabledSound();

                hurtEffect();

                lives=lives-1;
                wrong1.setTextColor(Color.WHITE);
                winSequence = 0;
                combo10=0;

                // Vibration modes 0 and 2 both vibrate for 400 ms, and mode 1 gives none.
                if(vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong=totalwrong+1;

                // A tapped word counts toward the words-per-run record just as a passed one does.
                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();
                // The entry pairs the shown instance with its stored answer and becomes one line
                // of the game over list.
                wrongList.add(wrong1Instance + " --> " + wrong1Answer);

                // gameOver runs before the button is disabled below, and the rest of this handler
                // still finishes after the dialog appears.
                if(lives<0) {
                    gameOver();
                }
                wrong1.setEnabled(false);
                // Any value other than 1 marks the word as answered (wrong1)
                wrong1Pressed = wrong1Pressed + 2;
            }
        });
    }

    /**
     * A tap on a right word extends the streak and scores by how far right the word still is: the
     * scoreScale bands give row 1 from 10 points down to 4.
     */
    private void buttonRight1() {
        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right1.setBackgroundResource(R.drawable.rounded_true);
                right1.setTextColor(Color.WHITE);
                winSequence = winSequence + 1;
                combo10++;
                callWinSequence();
                comboEffect();
                sound.playCorrectSound();
                right1.setEnabled(false);
                totalCorrect=totalCorrect+1;

                totalWordsSingleRun++;
                callsingleRunWords();

                right1Pressed = right1Pressed + 2; // Any value other than 1 marks the word as answered

                // Example at screenWidth 1080: right1X 800 is at least 720, so +10, while right1X
                // 100 is below about 154, so +4.
                if (right1X >= scoreScale1) {
                    score = score + 10;
                    scoreLimit = scoreLimit + 10;
                } else if(right1X >= scoreScale2) {
                    score = score + 9;
                    scoreLimit = scoreLimit + 9;
                } else if(right1X >= scoreScale3) {
                    score = score + 8;
                    scoreLimit = scoreLimit + 8;
                } else if(right1X >= scoreScale4) {
                    score = score + 7;
                    scoreLimit = scoreLimit + 7;
                } else if(right1X >= scoreScale5) {
                    score = score + 6;
                    scoreLimit = scoreLimit + 6;
                } else if(right1X >= scoreScale6) {
                    score = score + 5;
                    scoreLimit = scoreLimit + 5;
                } else {
                    score = score + 4;
                    scoreLimit = scoreLimit + 4;
                }
            }
        });
    }


    private void buttonWrong3() {
        wrong3.setOnClickListener(new View.OnClickListener() { // wrong3 button pressed ?
            @Override
            public void onClick(View view) {
                wrong3.setBackgroundResource(R.drawable.rounded_wrong);

                sound.playDisabledSound();

                hurtEffect();

                lives=lives-1;
                wrong3.setTextColor(Color.WHITE);
                winSequence = 0;
                combo10=0;

                if(vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong=totalwrong+1;

                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();
                wrongList.add(wrong3Instance + " --> " + wrong3Answer);

                if(lives<0) {
                    gameOver();
                }
                wrong3.setEnabled(false);
                // Any value other than 1 marks the word as answered (wrong3)
                wrong3Pressed = wrong3Pressed + 2;
            }
        });
    }

    /**
     * Uses the same bands as row 1, paying from 20 points down to 10.
     */
    private void buttonRight3() {
        right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right3.setBackgroundResource(R.drawable.rounded_true);
                right3.setTextColor(Color.WHITE);
                winSequence = winSequence + 1;
                combo10++;
                callWinSequence();
                comboEffect();
                sound.playCorrectSound();
                right3.setEnabled(false);
                totalCorrect=totalCorrect+1;

                totalWordsSingleRun++;
                callsingleRunWords();

                right3Pressed = right3Pressed + 2; // Any value other than 1 marks the word as answered

                // Example at screenWidth 1080: right3X 450 is below 540 but at least 432, so +17.
                if (right3X >= scoreScale1) {
                    score = score + 20;
                    scoreLimit = scoreLimit + 20;
                } else if(right3X >= scoreScale2) {
                    score = score + 18;
                    scoreLimit = scoreLimit + 18;
                } else if(right3X >= scoreScale3) {
                    score = score + 17;
                    scoreLimit = scoreLimit + 17;
                } else if(right3X >= scoreScale4) {
                    score = score + 15;
                    scoreLimit = scoreLimit + 15;
                } else if(right3X >= scoreScale5) {
                    score = score + 13;
                    scoreLimit = scoreLimit + 13;
                } else if(right3X >= scoreScale6) {
                    score = score + 12;
                    scoreLimit = scoreLimit + 12;
                } else {
                    score = score + 10;
                    scoreLimit = scoreLimit + 10;
                }
            }
        });
    }

    /**
     * Handles the wrong5 button the same way buttonWrong1 handles wrong1.
     */
    private void buttonWrong5() {
        wrong5.setOnClickListener(new View.OnClickListener() { // wrong5 button pressed ?
            @Override
            public void onClick(View view) {

                wrong5.setBackgroundResource(R.drawable.rounded_wrong);

                sound.playDisabledSound();

                hurtEffect();

                lives=lives-1;
                wrong5.setTextColor(Color.WHITE);
                winSequence = 0;
                combo10=0;

                if(vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong=totalwrong+1;

                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();

                wrongList.add(wrong5Instance + " --> " + wrong5Answer);

                if(lives<0) {
                    gameOver();
                }

                wrong5.setEnabled(false);
                // Any value other than 1 marks the word as answered (wrong5)
                wrong5Pressed = wrong5Pressed + 2;
            }

        });
    }

    /**
     * Uses the same bands again, paying from 30 points down to 20.
     */
    private void buttonRight5() {
        right5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right5.setBackgroundResource(R.drawable.rounded_true);
                right5.setTextColor(Color.WHITE);
                winSequence = winSequence + 1;
                combo10++;
                callWinSequence();
                comboEffect();
                sound.playCorrectSound();
                right5.setEnabled(false);
                totalCorrect=totalCorrect+1;

                totalWordsSingleRun++;
                callsingleRunWords();

                right5Pressed = right5Pressed + 2; // Any value other than 1 marks the word as answered

                // Example at screenWidth 1080: right5X 280 is below 300 but at least about 257, so
                // +23.
                if (right5X >= scoreScale1) {
                    score = score + 30;
                    scoreLimit = scoreLimit + 30;
                } else if(right5X >= scoreScale2) {
                    score = score + 28;
                    scoreLimit = scoreLimit + 28;
                } else if(right5X >= scoreScale3) {
                    score = score + 27;
                    scoreLimit = scoreLimit + 27;
                } else if(right5X >= scoreScale4) {
                    score = score + 24;
                    scoreLimit = scoreLimit + 24;
                } else if(right5X >= scoreScale5) {
                    score = score + 23;
                    scoreLimit = scoreLimit + 23;
                } else if(right5X >= scoreScale6) {
                    score = score + 22;
                    scoreLimit = scoreLimit + 22;
                } else {
                    score = score + 20;
                    scoreLimit = scoreLimit + 20;
                }
            }
        });
    }

    /*
    ****************************
    * FAST HELP METHOD
    ****************************
     */

    private void useFastHelp() {

        // Tints every unanswered word, red if wrong and green if right, then after 1 s turns all
        // six white and re-enables the button. A button still at Pressed 0 has not been placed yet
        // and stays untinted.
        fastHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no fast helps left a tap does nothing.
                if(fastHelpCounter > 0) {
                    fastHelp.setEnabled(false);
                    sound.playFastHelpSound();

                    if(wrong1Pressed == 1) {
                        wrong1.setTextColor(Color.RED);
                    }

                    if(wrong3Pressed == 1) {
                        wrong3.setTextColor(Color.RED);
                    }

                    if(wrong5Pressed == 1) {
                        wrong5.setTextColor(Color.RED);
                    }

                    if(right1Pressed == 1) {
                        right1.setTextColor(Color.GREEN);
                    }

                    if(right3Pressed == 1) {
                        right3.setTextColor(Color.GREEN);
                    }

                    if(right5Pressed == 1) {
                        right5.setTextColor(Color.GREEN);
                    }

                    handler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Turning all six white also covers the tapped buttons, which their
                            // listeners had already made white.
                            wrong1.setTextColor(Color.WHITE);
                            wrong3.setTextColor(Color.WHITE);
                            wrong5.setTextColor(Color.WHITE);

                            right1.setTextColor(Color.WHITE);
                            right3.setTextColor(Color.WHITE);
                            right5.setTextColor(Color.WHITE);

                            fastHelp.setEnabled(true);
                        }
                    }, 1000);

                    // The label shows the new count on the next changePos tick.
                    fastHelpCounter = fastHelpCounter-1;
                }
            }
        });
    }

    /*
    ****************************
    * MOVEMENT OF BUTTONS METHODS
    ****************************
     */

    private void wrong1Movement() {
        // The exit test reads the position applied on the previous tick, so a word is judged one
        // tick after it leaves. A wrong word left alone earns 5 points and counts as correct, and
        // then the button is re-enabled, given the plain background, placed 200 px past the right
        // edge at a random height and given a new word.
        wrong1X-=speed;
        // Check if wrong1 button has left the screen
        if (wrong1.getX() + wrong1.getWidth() < 0) {
            // Only an unanswered word earns the pass reward; a tapped word, or the first placement
            // from 0, just returns to 1.
            if (wrong1Pressed == 1) {
                totalCorrect++;

                totalWordsSingleRun++;
                callsingleRunWords();

                score = score + 5;
                scoreLimit = scoreLimit + 5;

                sound.playCorrectSound();
                winSequence++;
                combo10++;
                callWinSequence();
                comboEffect();
            } else {
                wrong1Pressed = 1;
            }

            wrong1.setEnabled(true);
            wrong1.setBackgroundResource(R.drawable.button_words);
            // Y falls between 0 and frameHeight minus the button height, so the word stays within
            // its row's frame.
            wrong1Y = (int) Math.floor(Math.random() * (frameHeight - wrong1.getHeight()));
            wrong1X = screenWidth + 200;
            // changePos tests n1 in two separate ifs, so when this re-roll sets n1 to 2, right1
            // also moves on the same tick.
            n1 = rand.nextInt(2) + 1; // Randomly choose between right & wrong
            updateWrong1Question(randomWrong1.nextInt(wrong1WordsLength));

        }

        // Apply the new position (float numbers in pixels)
        wrong1.setX(wrong1X);
        wrong1.setY(wrong1Y);
    }

    /**
     * Moves right1 as wrong1Movement moves wrong1, except that a right word leaving untapped is
     * the penalty case: it is recorded as missed and costs a life, with the same streak reset,
     * vibration and game over check as a wrong tap.
     */
    private void right1Movement() {
        right1X-=speed;

        if (right1.getX() + right1.getWidth() < 0) {
            // If right1's button was not pressed before leaving the screen then punish the user

            if (right1Pressed == 1) {
                missedCorrectList.add(right1Instance);

                sound.playDisabledSound();

                hurtEffect();

                lives--;

                // comboPoints effect
                winSequence = 0;
                combo10 = 0;
                // comboPoints effect

                if (vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong++;

                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();

                if (lives < 0) {
                    gameOver();
                }

            } else {
                right1Pressed = 1;
            }

            right1.setEnabled(true);
            right1.setBackgroundResource(R.drawable.button_words);
            right1Y = (int) Math.floor(Math.random() * (frameHeight - right1.getHeight()));
            right1X = screenWidth + 200;
            n1 = rand.nextInt(2) + 1; // Randomly choose between right & wrong
            updateRight1Question(randomRight1.nextInt(right1WordsLength));

        }

        // Apply the new position (float numbers in pixels)
        right1.setX(right1X);
        right1.setY(right1Y);
    }

    /**
     * Row 2 words restart appearanceFrame2 px past the right edge, 10000 on the very first
     * placement and 1250 after that, so they come in later than row 1's 200 px; a passed wrong3
     * word earns 8 points.
     */
    private void wrong3Movement() {
        wrong3X-=speed;

        // Check if wrong3 button has left the screen
        if (wrong3.getX() + wrong3.getWidth() < 0) {
            wrong3X = screenWidth + appearanceFrame2;

            if(wrong3Pressed == 1) {
                totalCorrect++;

                totalWordsSingleRun++;
                callsingleRunWords();

                score = score + 8;
                scoreLimit = scoreLimit + 8;

                sound.playCorrectSound();
                winSequence++;
                combo10++;
                callWinSequence();
                comboEffect();
            } else {
                wrong3Pressed = 1;
            }

            wrong3.setEnabled(true);
            wrong3.setBackgroundResource(R.drawable.button_words);
            // Row 2 heights are bounded by frameHeight2.
            wrong3Y = (int) Math.floor(Math.random() * (frameHeight2 - wrong3.getHeight()));
            n2 = rand2.nextInt(2) + 1; // Randomly choose between right & wrong
            updateWrong3Question(randomWrong3.nextInt(wrong3WordsLength));

        }

        // Apply the new position (float numbers in pixels)
        wrong3.setX(wrong3X);
        wrong3.setY(wrong3Y);
    }

    /**
     * Row 2 counterpart of right1Movement, which also restarts appearanceFrame2 px past the edge.
     */
    private void right3Movement() {
        right3X-=speed;
        // If right3's button was not pressed before leaving the screen then punish the user

        if (right3.getX() + right3.getWidth() < 0) {
            right3X = screenWidth + appearanceFrame2;

            if(right3Pressed == 1) {
                missedCorrectList.add(right3Instance);

                sound.playDisabledSound();

                hurtEffect();

                lives--;

                // comboPoints effect
                winSequence = 0;
                combo10=0;
                // comboPoints effect

                if(vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong++;

                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();

                if (lives<0) {
                    gameOver();
                }

            } else {
                right3Pressed = 1;
            }

            right3.setEnabled(true);
            right3.setBackgroundResource(R.drawable.button_words);
            right3Y = (int) Math.floor(Math.random() * (frameHeight2 - right3.getHeight()));
            n2 = rand2.nextInt(2) + 1; // Randomly choose between right & wrong
            updateRight3Question(randomRight3.nextInt(right3WordsLength));

        }

        // Apply the new position (float numbers in pixels)
        right3.setX(right3X);
        right3.setY(right3Y);

    }

    /**
     * Row 3 words restart appearanceFrame3 px past the edge, 15000 the first time and 1500 after
     * that, and a passed wrong5 word earns 12 points.
     */
    private void wrong5Movement() {
        wrong5X-=speed;

        // Check if wrong5 button has left the screen
        if (wrong5.getX() + wrong5.getWidth() < 0) {
            wrong5X = screenWidth + appearanceFrame3;

            if(wrong5Pressed == 1) {
                totalCorrect++;

                totalWordsSingleRun++;
                callsingleRunWords();

                score = score + 12;
                scoreLimit = scoreLimit + 12;

                sound.playCorrectSound();
                winSequence++;
                combo10++;
                callWinSequence();
                comboEffect();
            } else {
                wrong5Pressed = 1;
            }

            wrong5.setEnabled(true);
            wrong5.setBackgroundResource(R.drawable.button_words);
            // Row 3 heights are bounded by frameHeight3.
            wrong5Y = (int) Math.floor(Math.random() * (frameHeight3 - wrong5.getHeight()));
            n3 = rand3.nextInt(2) + 1; // Randomly choose between right & wrong

            updateWrong5Question(randomWrong5.nextInt(wrong5WordsLength));

        }

        // Apply the new position (float numbers in pixels)
        wrong5.setX(wrong5X);
        wrong5.setY(wrong5Y);
    }

    /**
     * Row 3 counterpart of right1Movement, which restarts appearanceFrame3 px past the edge.
     */
    private void right5Movement() {
        right5X-=speed;

        if (right5.getX() + right5.getWidth() < 0) {
            right5X = screenWidth + appearanceFrame3;

            // If right5's button was not pressed before leaving the screen then punish the user
            if(right5Pressed == 1) {
                missedCorrectList.add(right5Instance);

                sound.playDisabledSound();

                hurtEffect();

                lives--;

                // comboPoints effect
                winSequence = 0;
                combo10=0;
                // comboPoints effect

                if(vibrationMain == 0) {
                    v.vibrate(400);
                }

                if (vibrationMain  == 2) {
                    v.vibrate(400);
                }

                totalwrong++;

                totalWordsSingleRun++;
                callsingleRunWords();

                lossLife();

                if (lives < 0) {
                    gameOver();
                }

            } else {
                right5Pressed = 1;
            }

            right5.setEnabled(true);
            right5.setBackgroundResource(R.drawable.button_words);
            right5Y = (int) Math.floor(Math.random() * (frameHeight3 - right5.getHeight()));
            n3 = rand3.nextInt(2) + 1; // Randomly choose between right & wrong

            updateRight5Question(randomRight5.nextInt(right5WordsLength));

        }

        right5.setX(right5X);
        right5.setY(right5Y);
    }

    /**
     * Saves the streak as the new best the moment it passes the stored one, so the record is kept
     * even if the run never reaches returnToMenu.
     */
    public void callWinSequence() {
        if(winSequence > winSequenceHigh) {
            winSequenceHigh = winSequence;
            prefsSequence.edit().putInt("winSequence", winSequenceHigh).apply();
        }
    }

    /**
     * Saves the words-per-run record the moment it is beaten, in the same way as callWinSequence.
     */
    public void callsingleRunWords() {
        if(totalWordsSingleRun > totalWordsSingleRunHigh) {
            totalWordsSingleRunHigh = totalWordsSingleRun;
            prefsSingleRun.edit().putInt("singleRunWords", totalWordsSingleRunHigh).apply();
        }
    }

    /*
    ****************************
    * LOGIC IN THE GAME
    ****************************
     */

    public void changePos() {
        // Move the current word of each row
        if (n1 == 1) { wrong1Movement(); } if (n1 == 2) { right1Movement(); }

        // Each tick moves one word per row, then refreshes the high score, the score colour, the
        // gift check and the counter labels. Rows 2 and 3 use the same two-if pattern as row 1, so
        // a re-roll inside the first call can also run the second call on the same tick.
        if (n2 == 1) { wrong3Movement(); } if (n2 == 2) { right3Movement(); }

        if (n3 == 1) { wrong5Movement(); } if (n3 == 2) { right5Movement(); }

        appearanceFrame2 = 1250;
        appearanceFrame3 = 1500;

        // The stored high score is re-read on every tick and saved as soon as score passes it, so
        // from here on highScore is never below score.
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        highScore = prefs.getInt("score", 0); // Pick high score from preferences and put them on the right text

        if(score > highScore) {
            highScore = score;
            prefs.edit().putInt("score", highScore).apply();

        }

        // After the update above highScore is at least score, so the final else means score equals
        // a nonzero high score. The title then turns red and keeps that colour for the rest of the
        // run, since the other branches only set the text.
        if(highScore > score) {
            scoreTitle.setText("ΣΚΟΡ : " + score);
        } else if (score==0) {
            scoreTitle.setText("ΣΚΟΡ : " + score);
        } else {
            scoreTitle.setTextColor(Color.parseColor("#F44336"));
            scoreTitle.setText("ΣΚΟΡ : " + score);
        }

        // Example: scoreLimit 95 plus a 10-point tap gives 105, so one gift is granted and the
        // count restarts at 0, dropping the extra 5.
        if(scoreLimit > 100) {
            // gift 1 and 3 both give a freeze, so a freeze comes half the time and a life or a
            // fast help a quarter of the time each.
            if (gift == 1) {
                freezeCounter++;
                earnFreeze(); // Let user be noted if he just earn a freeze
                sound.playGiftSound();
                totalEarnFreeze++;
                prefsTotalEarnFreeze.edit().putInt("total earn freeze", totalEarnFreeze).apply();
            }

            if (gift == 2) {
                lives++;
                earnLife(); // Let user be noted if he just earn a life
                sound.playGiftSound();
                totalEarnLives++;
                prefsTotalEarnLives.edit().putInt("total earn lives", totalEarnLives).apply();
            }

            if (gift == 3) {
                freezeCounter++;
                earnFreeze(); // Let user be noted if he just earn a freeze
                sound.playGiftSound();
                totalEarnFreeze++;
                prefsTotalEarnFreeze.edit().putInt("total earn freeze", totalEarnFreeze).apply();
            }

            if (gift == 4) {
                fastHelpCounter++;
                earnFastHelp(); // Let user be noted if he just earn a fast help
                sound.playGiftSound();
                totalEarnFastHelp++;
                prefsTotalEarnFastHelp.edit().putInt("total earn fast help", totalEarnFastHelp).apply();
            }

            scoreLimit = 0;
            gift = randChooseGift.nextInt(4) + 1;
        }

        // The labels are redrawn on every tick, which is how the freeze and fast help counts show
        // their new values.
        freezeCounterLabel.setText("" + freezeCounter);

        // Any value below 1 is shown as 0, so the -1 that ends the game never appears.
        if (lives > 0) {
            livesCounterLabel.setText("" + lives);
        } else {
            livesCounterLabel.setText("0");
        }

        fastHelpCounterLabel.setText("" + fastHelpCounter); // FastHelp Counter
    }

    /**
     * Flashes the lives label red for 800 ms; earnLife, earnFreeze and earnFastHelp below do the
     * same in green on their own labels, each through its own handler.
     */
    public void lossLife() {
        livesCounterLabel.setTextColor(Color.RED);

        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                livesCounterLabel.setTextColor(Color.BLACK);
            }
        }, 800);
    }

    public void earnLife() {
        livesCounterLabel.setTextColor(Color.parseColor("#64DD17"));

        handler6.postDelayed(new Runnable() {
            @Override
            public void run() {
                livesCounterLabel.setTextColor(Color.BLACK);
            }
        }, 800);
    }

    public void earnFreeze() {
        freezeCounterLabel.setTextColor(Color.parseColor("#64DD17"));

        handler7.postDelayed(new Runnable() {
            @Override
            public void run() {
                freezeCounterLabel.setTextColor(Color.BLACK);
            }
        }, 800);
    }

    public void earnFastHelp() {
        fastHelpCounterLabel.setTextColor(Color.parseColor("#64DD17"));

        handler8.postDelayed(new Runnable() {
            @Override
            public void run() {
                fastHelpCounterLabel.setTextColor(Color.BLACK);
            }
        }, 800);
    }

    /**
     * Runs every 75 s from the speed timer, the first time at start because the delay is 0, so
     * speedIncrease is 1 almost at once. The cap of 6 is reached on the sixth run, about 6 min 15
     * s in. A run that falls during a freeze or while the screen is paused is skipped, not
     * deferred.
     */
    public void changeSpeed() {
        // Change this number (number 6) to change the appearance increase speed for the words ~~~ this is the maximum check
        if(speedIncrease < 6) {
            // Example at screenWidth 1080: 6.17 + 1 rounds to 7, and at the cap 6.17 + 6 rounds to
            // 12.
            speedIncrease++;
            // Every time the timerSpeed task runs increase the speed of the buttons
            // (NOTICE: The further increase speedIncrease the further increase the movement speed)
            speed = Math.round(screenWidth / 175.0f + speedIncrease); // This is how I can achieve the same speed and difficulty on every screen
        }
    }

    /**
     * Stops play and shows the summary: both timers are cancelled and nulled, the six buttons are
     * hidden and moved to staggered spots past the right edge, and the dialog is filled with the
     * score and both lists. rewardItems can restart play from this state.
     */
    public void gameOver() {
        sound.stopFreezeSound(); // Stops freeze sound
        // Resets the freeze flag, so changeSpeed is allowed again if play resumes.
        freezeOnAction = true;

        if(chooseSoundCount == 1) {
            sound.playGameOverSound();
        } else {
            sound.playGameOverSound2();
        }

        // A cancelled Timer cannot take new tasks, so rewardItems builds fresh timers rather than
        // reusing these.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        if(timerSpeed != null) {
            timerSpeed.cancel();
            timerSpeed = null;
        }

        // Hide buttons (wrong1,right1 / wrong3,right3 / wrong5,right5)
        wrong1.setVisibility(View.GONE);
        wrong3.setVisibility(View.GONE);
        wrong5.setVisibility(View.GONE);

        right1.setVisibility(View.GONE);
        right3.setVisibility(View.GONE);
        right5.setVisibility(View.GONE);

        // Relocate buttons (wrong1,right1 / wrong3,right3 / wrong5,right5)
        wrong1X = screenWidth+200;
        wrong3X = screenWidth+200;
        wrong5X = screenWidth+700;

        right1X = screenWidth+600;
        right3X = screenWidth+800;
        right5X = screenWidth+900;

        // The views are looked up in the field mView, the dialog view inflated once in onCreate.
        TextView gameOverText = mView.findViewById(R.id.gameOver);
        TextView gameOverScore = mView.findViewById(R.id.gameOverScore);
        Button backToMenu = mView.findViewById(R.id.backToMenu);
        TextView wrongLabel = mView.findViewById(R.id.wrongLabel);
        TextView wrongInstances = mView.findViewById(R.id.wrongInstances);
        TextView correctMissedLabel = mView.findViewById(R.id.correctMissedLabel);
        TextView correctMissedInstances = mView.findViewById(R.id.correctMissedInstances);

        // Font Sets
        backToMenu.setTypeface(bryndan);
        gameOverScore.setTypeface(new1);
        gameOverText.setTypeface(bestFont);
        wrongLabel.setTypeface(definitionsFont);
        wrongInstances.setTypeface(greek);
        correctMissedLabel.setTypeface(definitionsFont);
        correctMissedInstances.setTypeface(greek);

        gameOverScore.setText("ΣΚΟΡ : " + score);
        // A "-" placeholder keeps an empty list from showing as blank; it stays in the list, so
        // after a second chance any later entries are listed after it.
        if(wrongList.isEmpty()) {
            wrongList.add("-");
        }
        if(missedCorrectList.isEmpty()) {
            missedCorrectList.add("-");
        }
        // toString gives [a, b]; removing the brackets and turning each ", " into a newline lists
        // one entry per line, so [x --> y, z --> w] becomes two lines.
        String wrongListString = wrongList.toString().replace("[","").replace("]","").replace(", ","\n");
        String missedCorrectListString = missedCorrectList.toString().replace("[","").replace("]","").replace(", ","\n");

        wrongLabel.setText("ΛΑΘΗ");
        correctMissedLabel.setText("ΣΩΣΤΑ ΠΟΥ ΔΕΝ ΠΑΤΗΣΕΣ");
        wrongInstances.setText(wrongListString);
        correctMissedInstances.setText(missedCorrectListString);

        // Only one second chance per game
        if (noAds != 2) {
            // With ads, the button appears only if no second chance has been used and a rewarded
            // video is loaded; without ads, only the first condition applies.
            secondChance.setVisibility(rewardVideoCounter == 0 & mAd.isLoaded() ? View.VISIBLE : View.GONE);
        } else {
            // Without ads, the button uses the plain menu background and drops its compound
            // drawables.
            secondChance.setBackgroundResource(R.drawable.button_main);
            secondChance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            secondChance.setVisibility(rewardVideoCounter == 0 ? View.VISIBLE : View.GONE);
        }

        secondChance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap does nothing while the video starts;
                // onRewardedVideoAdLoaded enables it again.
                secondChance.setEnabled(false);

                // With ads the reward comes after the video, otherwise it is given directly
                if (noAds != 2) {
                    if (mAd.isLoaded()) {
                        mAd.show();
                    }
                } else {
                    rewardItems();
                }
            }
        });

        // Going back to the menu passes through showInterstitial, which may show an ad before
        // returnToMenu.
        backToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
            }
        });

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();

        // The dialog can only be left through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
    }

    /**
     * Starts or resumes play on the first touch after start_flg turns false, and consumes every
     * other touch with no effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if(start_flg == false) { // Check if game should start?
            start_flg=true;

            // The heights are read here because the frames have been laid out by now, whereas in
            // onCreate they would still be 0.
            frameHeight = frame.getHeight();
            frameHeight2 = frame2.getHeight();
            frameHeight3 = frame3.getHeight();

            countdown.setVisibility(View.VISIBLE);

            // 3200 ms with 1000 ms ticks shows 3, 2 and 1: millisUntilFinished / 1000 stays at
            // each of those values even when a tick arrives up to 200 ms late.
            Count = new CountDownTimer(3200, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdown.setText("" + millisUntilFinished / 1000L);
                    sound.playTimerSound();
                }

                @Override
                public void onFinish() {
                    countdown.setVisibility(View.GONE);
                    // Freeze and fast help become usable only now, when the words are shown.
                    freeze.setEnabled(true);
                    fastHelp.setEnabled(true);
                    wrong1.setVisibility(View.VISIBLE);
                    wrong3.setVisibility(View.VISIBLE);
                    wrong5.setVisibility(View.VISIBLE);
                    right1.setVisibility(View.VISIBLE);
                    right3.setVisibility(View.VISIBLE);
                    right5.setVisibility(View.VISIBLE);

                    // Raise the speed every 75 seconds unless freeze is running or the screen is paused
                    timerSpeed.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // A TimerTask runs on the Timer's own thread, so it posts to the
                            // main-thread handler before touching game state.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(freezeOnAction && !paused) {
                                        changeSpeed();
                                    }
                                }
                            });
                        }
                    }, 0, 75000);

                    // Move the words every 20 ms
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Each 20 ms tick is posted to the main thread, and ticks that arrive
                            // while paused are dropped, so the words neither move nor jump ahead
                            // on resume.
                            handler.post(new Runnable() {
                                public void run() {
                                    // The words hold still while the screen is away.
                                    if(!paused) {
                                        changePos();
                                    }
                                }
                            });
                        }
                    }, 0, 20);
                }
            };

            Count.start();

            tapToStart.setVisibility(View.GONE);

        }
        // Returning true consumes every touch, including those made before the game can start.
        return true;
    }

    /**
     * Consumes every back key press, so the back key never leaves the game; leaving goes through
     * backPushed or the game over dialog's button.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Takes a View so it can be wired as a click handler, and leaves the game the same way the
     * game over dialog does.
     */
    public void backPushed(View view){
        showInterstitial();
    }

    /**
     * Hands the run's score and the lifetime stats to Menu as extras, then releases sound and
     * handlers, cancels the timers and the last countdown, and finishes the activity.
     */
    public void returnToMenu() {
        intent = new Intent(getApplicationContext(), Menu.class);
        intent.putExtra("SCORE", score);
        intent.putExtra("HIGHSCORE", highScore);
        intent.putExtra("TOTAL GAMES", totalCount);
        intent.putExtra("TOTAL WRONG", totalwrong);
        intent.putExtra("TOTAL CORRECT", totalCorrect);
        intent.putExtra("WIN SEQUENCE", winSequenceHigh);
        intent.putExtra("TOTAL EARN LIVES", totalEarnLives);
        intent.putExtra("TOTAL EARN FREEZE", totalEarnFreeze);
        intent.putExtra("TOTAL EARN FAST HELP", totalEarnFastHelp);
        intent.putExtra("SINGLE RUN WORDS", totalWordsSingleRunHigh);
        sound.release();
        releaseHandlers();
        startActivity(intent);

        // Applies the fade animations to the activity start just made.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        if(timerSpeed != null) {
            timerSpeed.cancel();
            timerSpeed = null;
        }

        if(Count != null) {
            Count.cancel();
        }

        if(sound != null) {
            sound.release();
        }

        finish();
    }

    /**
     * Grants the second chance: two extra lives, fresh timers to replace the cancelled ones, and
     * the tap-to-continue prompt. Freeze and fast help stay off until the restarted countdown
     * ends.
     */
    public void rewardItems() {
        freeze.setEnabled(false);
        fastHelp.setEnabled(false);
        start_flg = false; // Lets the next touch resume the game
        timer = new Timer();
        timerSpeed = new Timer();

        // Game over comes at -1, so this usually leaves 1 life.
        lives = lives+2;

        tapToStart.setText("Άγγιξε για να συνεχίσεις.");
        tapToStart.setVisibility(View.VISIBLE);

        // Raising the counter stops gameOver from offering the button again.
        rewardVideoCounter++;

        secondChance.setVisibility(View.INVISIBLE);

        alertDialog.dismiss();
    }

    /**
     * Releases sound and sets paused, which makes the 20 ms tick and the speed task skip their
     * work while the timers keep running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sound.release();
        paused = true;

        // Vibration modes 0 and 2 are held at 1 while away, and vibrationBoolean records that;
        // onResume restores them as 2, which vibrates just as 0 does.
        if(vibrationMain == 0) {
            vibrationMain = 1;
            vibrationBoolean = false;
        }

        if (vibrationMain  == 2) {
            vibrationMain = 1;
            vibrationBoolean = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause() released the player, so a new one is needed. With soundMain 1 it is released
        // straight away, as in onCreate. The one made in onCreate is released first.
        sound.release();
        sound = new SoundPlayer(this);
        // Clearing paused lets the next tick move the words again.
        paused = false;

        if(vibrationBoolean == false) {
            vibrationMain = 2;
        }

        if(soundMain == 1) {
            sound.release();
        }

    }

    /**
     * Dismissing the game over dialog keeps it from outliving the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * With ads on, a loaded interstitial is shown only when the run scored at least 10, and
     * returnToMenu waits until the ad closes; in every other case returnToMenu runs at once.
     */
    public void showInterstitial() {
        if (noAds != 2) {
            boolean loaded = mInterstitial.isLoaded();
            if (score >= 10 & loaded) {
                mInterstitial.show();
                // The listener is set right after show, and its onAdClosed is the only path to
                // returnToMenu while the ad is up.
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        returnToMenu();
                    }
                });
            } else {
                returnToMenu();
            }
        } else {
            returnToMenu();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
        // Hide the second chance button while the video plays
        secondChance.setVisibility(View.GONE);
    }

    /**
     * Closing the video without a reward leaves the game over dialog up with secondChance gone, so
     * the player can only go back to the menu.
     */
    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        rewardItems();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * After a failed load isLoaded stays false, so gameOver keeps the second chance button hidden.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Each loaded video re-enables secondChance, which its own click handler disables.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        secondChance.setEnabled(true);
    }
}
