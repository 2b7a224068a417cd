/*
 * Runs a two-player, one-screen spelling duel in which each round shows one word on both halves of
 * the screen, and whoever first taps the correct right or wrong button scores. Control flows from
 * onCreate to startGame, which after 2 s clears start_flg so that the next touch starts a 3 s
 * countdown. The countdown's onFinish reveals the board, shows the first word and installs the
 * four answer listeners. Each answer updates scorePlayer1 or scorePlayer2, disables all buttons,
 * checks the target in endGame10 and schedules the next word through useHandler.
 * multiplayerAnswers holds the current word's correct answer, and gameChoiceCounter picks a target
 * of 10, 20 or 30 points.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MultiplayerActivity extends AppCompatActivity {

    TextView scoreLabelPlayerOne, scoreLabelPlayerTwo, wordPlayerOne, wordPlayerTwo;

    Button wrongButtonPlayerOne, wrongButtonPlayerTwo, rightButtonPlayerOne, rightButtonPlayerTwo,
            backToMenuButton, buttonSettingsMulti, gameChoice1, gameChoice2, gameChoice3, backToMenuFromMulti, closeMultiSettings;

    TextView aMomentPlayerOne, aMomentPlayerTwo, countDownPl1, countDownPl2, player1Label, player2Label,
            playerOneGO, playerTwoGO, playerOneScoreGO, playerTwoScoreGO, wordsPlayed, wordsPlayedLabel,
            multiSettingsLabel, gameChoiceLabel, multiInstructions;

    int scorePlayer1, scorePlayer2;

    AlertDialog multiSettingsDialog, gameOverMultiplayerDialog;

    AlertDialog.Builder mBuilderSettings, mBuilderGameOver;

    /**
     * While true, onTouchEvent ignores touches. startGame clears it after 2 s, and the first touch
     * sets it back, so the countdown can start only once per activity.
     */
    private boolean start_flg = true;

    View mViewGameOver, mViewSettings;

    private String wrong1Instance;
    private String wrong3Instance;
    private String wrong5Instance;

    private String right1Instance;
    private String right3Instance;
    private String right5Instance;
    Typeface greek, bestFont, bryndan, new1;

    private SoundPlayer sound;

    /**
     * Kept in a field so that releaseHandlers can cancel the countdown if the player leaves before
     * it finishes.
     */
    private CountDownTimer CountDown;

    private InterstitialAd mInterstitial2;

    /**
     * Holds 1, 2 or 3, which selects a winning score of 10, 20 or 30 in both endGame10 and
     * useHandler. Any other value matches no branch in either method.
     */
    int gameChoiceCounter;

    /**
     * Each Handler is created on the main thread in onCreate, so posted runnables run there and
     * may change views. releaseHandlers clears all seven.
     */
    Handler handler1, handlerHurt1, handlerHurt2, handlerChangeEffect, handlerStartGame, handlerCorrect1, handlerCorrect2;

    /**
     * Collects one labelled entry for each word shown, in the order shown, and GameOver prints it
     * as the played-words list. Nothing clears it, so it covers the whole match.
     */
    List<String> wordList = new ArrayList<>();

    private Wrong1Words wrong1Words = new Wrong1Words();
    /**
     * Each length is read once at construction and bounds the random index for its word set.
     * nextInt throws if a set is empty.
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

    Random rand = new Random();
    /**
     * One generator per word set picks the index within that set, while rand picks which set to
     * draw from.
     */
    Random randomWrong1, randomWrong3, randomWrong5, randomRight1, randomRight3, randomRight5;

    /**
     * updateMultiplayerQuestion overwrites this starting value before any word is shown.
     */
    int nCounter = rand.nextInt(6) + 1;

    private int multiplayerAnswers; // 2 = WRONG , 1 = CORRECT

    SharedPreferences prefsGameChoice, prefsTotalGames;
    /**
     * Counts activity opens, stored under "first open". settingsButton increments it, and both the
     * automatic settings dialog and the interstitial gate depend on it.
     */
    int totalGamesMulti;
    /**
     * A soundMulti of 1 releases the sound player straight after it is created. A noAdsMulti of 2
     * means no interstitial is created or shown.
     */
    int soundMulti, noAdsMulti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer);

        //This hides the notification bar of android
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Ads handling
        noAdsMulti = getIntent().getIntExtra("NO ADS MULTI", 1);
        // No ad object exists when the extra is 2, so every later use of mInterstitial2 must sit
        // behind the same check, as it does in showInterstitial2.
        if (noAdsMulti != 2) {
            mInterstitial2 = new InterstitialAd(this);
            mInterstitial2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest request2 = new AdRequest.Builder().build();
            // The ad starts loading at creation so it may be ready by the end of the match.
            // showInterstitial2 checks isLoaded before showing it.
            mInterstitial2.loadAd(request2);
        }

        wrongButtonPlayerOne = findViewById(R.id.buttonWrongPlayerOne);
        wrongButtonPlayerTwo = findViewById(R.id.buttonWrongPlayerTwo);
        rightButtonPlayerOne = findViewById(R.id.buttonRightPlayerOne);
        rightButtonPlayerTwo = findViewById(R.id.buttonRightPlayerTwo);
        backToMenuButton = findViewById(R.id.buttonBack);
        buttonSettingsMulti = findViewById(R.id.buttonSettingsMulti);

        wordPlayerOne = findViewById(R.id.wordPlayerOne);
        wordPlayerTwo = findViewById(R.id.wordPlayerTwo);
        scoreLabelPlayerOne = findViewById(R.id.scoreLabelPlayerOne);
        scoreLabelPlayerTwo = findViewById(R.id.scoreLabelPlayerTwo);
        aMomentPlayerOne = findViewById(R.id.aMomentPlayerOne);
        aMomentPlayerTwo = findViewById(R.id.aMomentPlayerTwo);
        player1Label = findViewById(R.id.player1Label);
        player2Label = findViewById(R.id.player2Label);
        countDownPl1 = findViewById(R.id.countdownPl1);
        countDownPl2 = findViewById(R.id.countdownPl2);

        // Both dialogs are built once here and reused, so their child views can be looked up and
        // styled before either dialog is shown.
        mViewGameOver = getLayoutInflater().inflate(R.layout.multiplayer_game_over, null);
        mBuilderGameOver = new AlertDialog.Builder(this);
        mBuilderGameOver.setView(mViewGameOver);
        gameOverMultiplayerDialog = mBuilderGameOver.create();
        playerOneGO = mViewGameOver.findViewById(R.id.playerOneGO);
        playerTwoGO = mViewGameOver.findViewById(R.id.playerTwoGO);
        playerOneScoreGO = mViewGameOver.findViewById(R.id.playerOneScore);
        playerTwoScoreGO = mViewGameOver.findViewById(R.id.playerTwoScore);
        backToMenuFromMulti = mViewGameOver.findViewById(R.id.backToMenuFromMulti);
        wordsPlayed = mViewGameOver.findViewById(R.id.playedWords);
        wordsPlayedLabel = mViewGameOver.findViewById(R.id.playedWordsLabel);

        mViewSettings = getLayoutInflater().inflate(R.layout.multiplayer_settings, null);
        mBuilderSettings = new AlertDialog.Builder(this);
        mBuilderSettings.setView(mViewSettings);
        multiSettingsDialog = mBuilderSettings.create();
        multiSettingsLabel = mViewSettings.findViewById(R.id.multiSettingsLabel);
        gameChoiceLabel = mViewSettings.findViewById(R.id.gameChoiceLabel);
        multiInstructions = mViewSettings.findViewById(R.id.multiInstructions);
        closeMultiSettings = mViewSettings.findViewById(R.id.closeMultiSettings);
        gameChoice1 = mViewSettings.findViewById(R.id.gameChoice1);
        gameChoice2 = mViewSettings.findViewById(R.id.gameChoice2);
        gameChoice3 = mViewSettings.findViewById(R.id.gameChoice3);

        prefsGameChoice = getSharedPreferences("game choice", MODE_PRIVATE);
        gameChoiceCounter = 1;

        // The intent extra overrides the saved choice, which overrides the default of 1. For
        // example, a saved 2 with an extra of 3 gives 3.
        gameChoiceCounter = prefsGameChoice.getInt("game choice", gameChoiceCounter);

        gameChoiceCounter = getIntent().getIntExtra("GAME CHOICE", gameChoiceCounter);

        // Highlights only the chosen target button and marks the other two, matching what the
        // choice listeners in callSettings do.
        if (gameChoiceCounter == 1) {
            gameChoice1.setBackgroundResource(R.drawable.rounded_true);
        } else {
            gameChoice1.setBackgroundResource(R.drawable.rounded_wrong);
        }

        if (gameChoiceCounter == 2) {
            gameChoice2.setBackgroundResource(R.drawable.rounded_true);
        } else {
            gameChoice2.setBackgroundResource(R.drawable.rounded_wrong);
        }

        if (gameChoiceCounter == 3) {
            gameChoice3.setBackgroundResource(R.drawable.rounded_true);
        } else {
            gameChoice3.setBackgroundResource(R.drawable.rounded_wrong);
        }

        randomWrong1 = new Random();
        randomWrong3 = new Random();
        randomWrong5 = new Random();
        randomRight1 = new Random();
        randomRight3 = new Random();
        randomRight5 = new Random();

        handler1 = new Handler();
        handlerHurt1 = new Handler();
        handlerHurt2 = new Handler();
        handlerCorrect1 = new Handler();
        handlerCorrect2 = new Handler();
        handlerChangeEffect = new Handler();
        handlerStartGame = new Handler();

        //This is the font used
        greek = Typeface.createFromAsset(getAssets(), "fonts/greek1.ttf");
        bestFont = Typeface.createFromAsset(getAssets(), "fonts/riffic.ttf");
        bryndan = Typeface.createFromAsset(getAssets(), "fonts/bryndan.ttf");
        new1 = Typeface.createFromAsset(getAssets(), "fonts/alegreya1.ttf");

        wrongButtonPlayerOne.setTypeface(bryndan);
        wrongButtonPlayerTwo.setTypeface(bryndan);
        rightButtonPlayerOne.setTypeface(bryndan);
        rightButtonPlayerTwo.setTypeface(bryndan);
        wordPlayerOne.setTypeface(greek);
        wordPlayerTwo.setTypeface(greek);
        scoreLabelPlayerOne.setTypeface(bestFont);
        scoreLabelPlayerTwo.setTypeface(bestFont);
        aMomentPlayerOne.setTypeface(bryndan);
        aMomentPlayerTwo.setTypeface(bryndan);
        countDownPl1.setTypeface(bestFont);
        countDownPl2.setTypeface(bestFont);
        playerOneGO.setTypeface(bryndan);
        playerTwoGO.setTypeface(bryndan);
        playerOneScoreGO.setTypeface(bestFont);
        playerTwoScoreGO.setTypeface(bestFont);
        wordsPlayed.setTypeface(greek);
        wordsPlayedLabel.setTypeface(bryndan);
        multiSettingsLabel.setTypeface(bryndan);
        gameChoiceLabel.setTypeface(bryndan);
        multiInstructions.setTypeface(bryndan);
        gameChoice1.setTypeface(bestFont);
        gameChoice2.setTypeface(bestFont);
        gameChoice3.setTypeface(bestFont);
        player1Label.setTypeface(bryndan);
        player2Label.setTypeface(bryndan);
        backToMenuFromMulti.setTypeface(bryndan);

        //Sound handling
        soundMulti = getIntent().getIntExtra("SOUND MULTI", soundMulti);
        sound = new SoundPlayer(this);
        if (soundMulti == 1) {
            sound.release();
        }

        // startGame sets up the waiting state that gates touches. settingsButton may then open the
        // settings dialog at once on a first open.
        startGame();
        settingsButton();
        backToMenu();
    }

    /**
     * Starts the slide-out animations on the current word, resets the answer buttons to the
     * neutral background and, 300 ms later, draws the next word and re-enables all four buttons.
     * The buttons stay disabled from the previous answer until that delayed step, so no one can
     * answer the old word during the transition.
     */
    private void updateMultiplayerQuestion() {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_to_right);
        wordPlayerOne.startAnimation(animation1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_to_left);
        wordPlayerTwo.startAnimation(animation2);
        sound.playTransition1Sound();
        rightButtonPlayerTwo.setBackgroundResource(R.drawable.button_words);
        rightButtonPlayerOne.setBackgroundResource(R.drawable.button_words);
        wrongButtonPlayerTwo.setBackgroundResource(R.drawable.button_words);
        wrongButtonPlayerOne.setBackgroundResource(R.drawable.button_words);

        handlerChangeEffect.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Picks one of six sets with equal odds. Sets 1–3 put 2 in multiplayerAnswers and
                // sets 4–6 put 1, so each kind of answer comes up half the time, whatever the size
                // of each set.
                nCounter = rand.nextInt(6) + 1;

                if (nCounter == 1) {
                    updateWrong1Question(randomWrong1.nextInt(wrong1WordsLength));
                } else if (nCounter == 2) {
                    updateWrong3Question(randomWrong3.nextInt(wrong3WordsLength));
                } else if (nCounter == 3) {
                    updateWrong5Question(randomWrong5.nextInt(wrong5WordsLength));
                } else if (nCounter == 4) {
                    updateRight1Question(randomRight1.nextInt(right1WordsLength));
                } else if (nCounter == 5) {
                    updateRight3Question(randomRight3.nextInt(right3WordsLength));
                } else if (nCounter == 6) {
                    updateRight5Question(randomRight5.nextInt(right5WordsLength));
                }

                wrongButtonPlayerOne.setEnabled(true);
                wrongButtonPlayerTwo.setEnabled(true);
                rightButtonPlayerOne.setEnabled(true);
                rightButtonPlayerTwo.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Shows the question at index on both halves and logs the matching instance text with the
     * ΛΑΘΟΣ label. It then sets multiplayerAnswers to 2, so a tap on either wrong button scores.
     * The other two wrong-set updates follow the same pattern with their own set.
     */
    private void updateWrong1Question(int index) {
        wordPlayerOne.setText(wrong1Words.getWrong1Question(index));
        wordPlayerTwo.setText(wrong1Words.getWrong1Question(index));
        wrong1Instance = wrong1Words.getWrong1Instance(index);
        wordList.add(wrong1Instance + " --> ΛΑΘΟΣ");
        multiplayerAnswers = 2;
    }

    private void updateWrong3Question(int index) {
        wordPlayerOne.setText(wrong3Words.getWrong3Question(index));
        wordPlayerTwo.setText(wrong3Words.getWrong3Question(index));
        wrong3Instance = wrong3Words.getWrong3Instance(index);
        wordList.add(wrong3Instance + " --> ΛΑΘΟΣ");
        multiplayerAnswers = 2;
    }

    private void updateWrong5Question(int index) {
        wordPlayerOne.setText(wrong5Words.getWrong5Question(index));
        wordPlayerTwo.setText(wrong5Words.getWrong5Question(index));
        wrong5Instance = wrong5Words.getWrong5Instance(index);
        wordList.add(wrong5Instance + " --> ΛΑΘΟΣ");
        multiplayerAnswers = 2;
    }

    /**
     * Works like the wrong-set updates but logs the ΣΩΣΤΟ label and sets multiplayerAnswers to 1,
     * so the right buttons score. The other two right-set updates do the same for their own set.
     */
    private void updateRight1Question(int index) {
        wordPlayerOne.setText(right1Words.getRight1Question(index));
        wordPlayerTwo.setText(right1Words.getRight1Question(index));
        right1Instance = right1Words.getRight1Instance(index);
        wordList.add(right1Instance + " --> ΣΩΣΤΟ");
        multiplayerAnswers = 1;
    }

    private void updateRight3Question(int index) {
        wordPlayerOne.setText(right3Words.getRight3Question(index));
        wordPlayerTwo.setText(right3Words.getRight3Question(index));
        right3Instance = right3Words.getRight3Instance(index);
        wordList.add(right3Instance + " --> ΣΩΣΤΟ");
        multiplayerAnswers = 1;
    }

    private void updateRight5Question(int index) {
        wordPlayerOne.setText(right5Words.getRight5Question(index));
        wordPlayerTwo.setText(right5Words.getRight5Question(index));
        right5Instance = right5Words.getRight5Instance(index);
        wordList.add(right5Instance + " --> ΣΩΣΤΟ");
        multiplayerAnswers = 1;
    }

    /**
     * Installs player one's wrong-button listener. It is called from the countdown's onFinish, so
     * before the match starts the button has no handler.
     */
    private void pressWrongButtonPlOne() {

        wrongButtonPlayerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A correct answer gives player one a point. A mistake gives player two a point
                // and takes one from player one, never below zero. For example, at 3–0 a mistake
                // by player one gives 2–1, and at 0–2 it gives 0–3.
                if (multiplayerAnswers == 2) {
                    scorePlayer1++;
                    sound.playCorrectSound();
                    correctEffect1();
                    hurtEffect2();
                    wrongButtonPlayerOne.setBackgroundResource(R.drawable.rounded_true);
                    // The check runs after the score changes, so the answer that reaches the
                    // target ends the game at once.
                    endGame10();
                } else {
                    scorePlayer2++;
                    if(scorePlayer1 > 0) {
                        scorePlayer1--;
                    }
                    sound.playDisabledSound();
                    hurtEffect1();
                    correctEffect2();
                    wrongButtonPlayerOne.setBackgroundResource(R.drawable.rounded_wrong);
                    endGame10();
                }

                // Disabling all four buttons means only the first tap on a word counts.
                // updateMultiplayerQuestion re-enables them.
                wrongButtonPlayerOne.setEnabled(false);
                wrongButtonPlayerTwo.setEnabled(false);
                rightButtonPlayerOne.setEnabled(false);
                rightButtonPlayerTwo.setEnabled(false);

                // Each half shows its own score first. With player one on 4 and player two on 2,
                // the labels read "4 - 2" and "2 - 4".
                scoreLabelPlayerOne.setText(scorePlayer1 + " - " + scorePlayer2);
                scoreLabelPlayerTwo.setText(scorePlayer2 + " - " + scorePlayer1);

                // Schedules the next word 2 s from now. useHandler skips it once a player has
                // reached the target.
                useHandler();
            }
        });
    }

    /**
     * Mirrors player one's wrong button with the players swapped. Correct taps raise scorePlayer2,
     * while mistakes raise scorePlayer1 and lower scorePlayer2, never below zero.
     */
    private void pressWrongButtonPlTwo() {

        wrongButtonPlayerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multiplayerAnswers == 2) {
                    scorePlayer2++;
                    sound.playCorrectSound();
                    correctEffect2();
                    hurtEffect1();
                    wrongButtonPlayerTwo.setBackgroundResource(R.drawable.rounded_true);
                    endGame10();
                } else {
                    scorePlayer1++;
                    if(scorePlayer2 > 0) {
                        scorePlayer2--;
                    }
                    sound.playDisabledSound();
                    hurtEffect2();
                    correctEffect1();
                    wrongButtonPlayerTwo.setBackgroundResource(R.drawable.rounded_wrong);
                    endGame10();
                }

                wrongButtonPlayerOne.setEnabled(false);
                wrongButtonPlayerTwo.setEnabled(false);
                rightButtonPlayerOne.setEnabled(false);
                rightButtonPlayerTwo.setEnabled(false);

                scoreLabelPlayerOne.setText(scorePlayer1 + " - " + scorePlayer2);
                scoreLabelPlayerTwo.setText(scorePlayer2 + " - " + scorePlayer1);

                useHandler();
            }
        });
    }

    /**
     * Player one's right button scores when multiplayerAnswers is 1. Otherwise it applies the same
     * penalty as a mistaken wrong tap.
     */
    private void pressRightButtonPlOne() {

        rightButtonPlayerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multiplayerAnswers == 1) {
                    scorePlayer1++;
                    sound.playCorrectSound();
                    correctEffect1();
                    hurtEffect2();
                    rightButtonPlayerOne.setBackgroundResource(R.drawable.rounded_true);
                    endGame10();
                } else {
                    scorePlayer2++;
                    if(scorePlayer1 > 0) {
                        scorePlayer1--;
                    }
                    sound.playDisabledSound();
                    hurtEffect1();
                    correctEffect2();
                    rightButtonPlayerOne.setBackgroundResource(R.drawable.rounded_wrong);
                    endGame10();
                }

                wrongButtonPlayerOne.setEnabled(false);
                wrongButtonPlayerTwo.setEnabled(false);
                rightButtonPlayerOne.setEnabled(false);
                rightButtonPlayerTwo.setEnabled(false);

                scoreLabelPlayerOne.setText(scorePlayer1 + " - " + scorePlayer2);
                scoreLabelPlayerTwo.setText(scorePlayer2 + " - " + scorePlayer1);

                useHandler();
            }
        });
    }

    /**
     * Player two's right button scores when multiplayerAnswers is 1, using the same reward and
     * penalty rules mirrored for the other player.
     */
    private void pressRightButtonPlTwo() {

        rightButtonPlayerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multiplayerAnswers == 1) {
                    scorePlayer2++;
                    sound.playCorrectSound();
                    correctEffect2();
                    hurtEffect1();
                    rightButtonPlayerTwo.setBackgroundResource(R.drawable.rounded_true);
                    endGame10();
                } else {
                    scorePlayer1++;
                    if(scorePlayer2 > 0) {
                        scorePlayer2--;
                    }
                    sound.playDisabledSound();
                    hurtEffect2();
                    correctEffect1();
                    rightButtonPlayerTwo.setBackgroundResource(R.drawable.rounded_wrong);
                    endGame10();
                }

                wrongButtonPlayerOne.setEnabled(false);
                wrongButtonPlayerTwo.setEnabled(false);
                rightButtonPlayerOne.setEnabled(false);
                rightButtonPlayerTwo.setEnabled(false);

                scoreLabelPlayerOne.setText(scorePlayer1 + " - " + scorePlayer2);
                scoreLabelPlayerTwo.setText(scorePlayer2 + " - " + scorePlayer1);

                useHandler();
            }
        });
    }

    private void startCountDown() {
        // Counts 3200 ms in ticks of one second. Integer division makes the first tick show 3200 /
        // 1000 = 3, and each later tick shows one less as the remaining time falls by about a
        // second.
        CountDown = new CountDownTimer(3200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownPl1.setText("" + millisUntilFinished / 1000);
                countDownPl2.setText("" + millisUntilFinished / 1000);
                sound.playTimerSound();
            }

            @Override
            public void onFinish() {
                // Reveals the board that startGame hid, then shows the first word and installs the
                // answer listeners. Because the listeners are attached here and not in onCreate,
                // taps before this point do nothing.
                countDownPl1.setVisibility(View.GONE);
                countDownPl2.setVisibility(View.GONE);
                scoreLabelPlayerOne.setVisibility(View.VISIBLE);
                scoreLabelPlayerTwo.setVisibility(View.VISIBLE);
                wordPlayerOne.setVisibility(View.VISIBLE);
                wordPlayerTwo.setVisibility(View.VISIBLE);
                wrongButtonPlayerOne.setVisibility(View.VISIBLE);
                wrongButtonPlayerTwo.setVisibility(View.VISIBLE);
                rightButtonPlayerOne.setVisibility(View.VISIBLE);
                rightButtonPlayerTwo.setVisibility(View.VISIBLE);
                player1Label.setVisibility(View.VISIBLE);
                player2Label.setVisibility(View.VISIBLE);

                updateMultiplayerQuestion();
                pressRightButtonPlOne();
                pressRightButtonPlTwo();
                pressWrongButtonPlOne();
                pressWrongButtonPlTwo();
            }
        };
        CountDown.start();
    }

    /**
     * Runs 2 s after an answer and asks for a new word only while both scores are below the target
     * for the current choice. For example, with choice 2 and scores of 19–20 no new word appears,
     * and the board stays on the finished word.
     */
    private void useHandler() {
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (gameChoiceCounter == 1) {
                    if (scorePlayer1 < 10 && scorePlayer2 < 10) {
                        updateMultiplayerQuestion();
                    }
                } else if (gameChoiceCounter == 2) {
                    if (scorePlayer1 < 20 && scorePlayer2 < 20) {
                        updateMultiplayerQuestion();
                    }
                } else if (gameChoiceCounter == 3) {
                    if (scorePlayer1 < 30 && scorePlayer2 < 30) {
                        updateMultiplayerQuestion();
                    }
                }

            }
        }, 2000);
    }

    /**
     * Turns player one's score red and resets it to black after 400 ms.
     */
    private void hurtEffect1() {
        scoreLabelPlayerOne.setTextColor(Color.RED);
        handlerHurt1.postDelayed(new Runnable() {
            @Override
            public void run() {
                scoreLabelPlayerOne.setTextColor(Color.BLACK);
            }
        }, 400);
    }

    /**
     * Turns player two's score red and resets it to black after 400 ms.
     */
    private void hurtEffect2() {
        scoreLabelPlayerTwo.setTextColor(Color.RED);
        handlerHurt2.postDelayed(new Runnable() {
            @Override
            public void run() {
                scoreLabelPlayerTwo.setTextColor(Color.BLACK);
            }
        }, 400);
    }

    /**
     * Turns player one's score green for 400 ms. Like correctEffect2, it posts the reset on
     * handlerHurt2.
     */
    private void correctEffect1() {
        scoreLabelPlayerOne.setTextColor(Color.GREEN);
        handlerHurt2.postDelayed(new Runnable() {
            @Override
            public void run() {
                scoreLabelPlayerOne.setTextColor(Color.BLACK);
            }
        }, 400);
    }

    private void correctEffect2() {
        scoreLabelPlayerTwo.setTextColor(Color.GREEN);
        handlerHurt2.postDelayed(new Runnable() {
            @Override
            public void run() {
                scoreLabelPlayerTwo.setTextColor(Color.BLACK);
            }
        }, 400);
    }

    /**
     * Hides the board and the countdown and shows the wait text. After 2 s it swaps in the
     * tap-to-start prompt and clears start_flg, so that onTouchEvent will begin the countdown.
     */
    private void startGame() {
        aMomentPlayerOne.setText("Μια στιγμή...");
        aMomentPlayerTwo.setText("Μια στιγμή...");

        scoreLabelPlayerOne.setVisibility(View.INVISIBLE);
        scoreLabelPlayerTwo.setVisibility(View.INVISIBLE);
        wordPlayerOne.setVisibility(View.INVISIBLE);
        wordPlayerTwo.setVisibility(View.INVISIBLE);
        wrongButtonPlayerOne.setVisibility(View.INVISIBLE);
        wrongButtonPlayerTwo.setVisibility(View.INVISIBLE);
        rightButtonPlayerOne.setVisibility(View.INVISIBLE);
        rightButtonPlayerTwo.setVisibility(View.INVISIBLE);
        player1Label.setVisibility(View.INVISIBLE);
        player2Label.setVisibility(View.INVISIBLE);
        countDownPl1.setVisibility(View.INVISIBLE);
        countDownPl2.setVisibility(View.INVISIBLE);

        handlerStartGame.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMomentPlayerOne.setText("Άγγιξε για να ξεκινήσει ο αγώνας.");
                aMomentPlayerTwo.setText("Άγγιξε για να ξεκινήσει ο αγώνας.");
                start_flg = false;
            }
        }, 2000);
    }

    /**
     * Wires up the settings dialog and shows it. Each target button highlights itself, stores its
     * choice in gameChoiceCounter and saves it under "game choice", so the next launch starts with
     * the same target unless the intent overrides it. The dialog can't be dismissed by touching
     * outside or pressing back, so closeMultiSettings is the only way out.
     */
    private void callSettings() {

        closeMultiSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiSettingsDialog.dismiss();
                // A target lowered below a score already reached ends the game here.
                endGame10();
            }
        });

        gameChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameChoice1.setBackgroundResource(R.drawable.rounded_true);
                gameChoice2.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoice3.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoiceCounter = 1;
                prefsGameChoice.edit().putInt("game choice", gameChoiceCounter).apply();
            }
        });

        gameChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameChoice1.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoice2.setBackgroundResource(R.drawable.rounded_true);
                gameChoice3.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoiceCounter = 2;
                prefsGameChoice.edit().putInt("game choice", gameChoiceCounter).apply();
            }
        });

        gameChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameChoice1.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoice2.setBackgroundResource(R.drawable.rounded_wrong);
                gameChoice3.setBackgroundResource(R.drawable.rounded_true);
                gameChoiceCounter = 3;
                prefsGameChoice.edit().putInt("game choice", gameChoiceCounter).apply();
            }
        });

        multiInstructions.setText("ΟΔΗΓΙΕΣ : Κατά τη διάρκεια του παιχνιδιού εμφανίζεται ταυτόχρονα στα 2 μισά της οθόνης η ίδια λέξη η οποία μπορεί να είναι είτε σωστή είτε λάθος. Ο παίκτης που θα εντοπίσει γρηγορότερα αν η λέξη είναι σωστή ή λάθος παίρνει έναν πόντο. Προσοχή όμως! Κάθε λάθος απάντηση πέρα από το ότι χαρίζει έναν πόντο στον αντίπαλο, αφαιρεί κι έναν πόντο από τον παίκτη που έκανε το λάθος.");

        multiSettingsDialog.show();
        multiSettingsDialog.setCanceledOnTouchOutside(false);
        multiSettingsDialog.setCancelable(false);
    }

    /**
     * Counts this open in the "first open" preferences and shows the settings dialog automatically
     * when the count is 1, then binds the settings button. For example, a stored 0 becomes 1 and
     * opens the dialog, while the next launch stores 2 and does not. An intent extra of the same
     * name replaces the stored count before the increment.
     */
    private void settingsButton() {

        prefsTotalGames = getSharedPreferences("first open", MODE_PRIVATE);
        totalGamesMulti = 0;

        totalGamesMulti = prefsTotalGames.getInt("first open", totalGamesMulti);

        totalGamesMulti = getIntent().getIntExtra("first open", totalGamesMulti);
        totalGamesMulti = totalGamesMulti + 1;
        prefsTotalGames.edit().putInt("first open", totalGamesMulti).apply();

        if (totalGamesMulti <= 1) {
            callSettings();
        }

        buttonSettingsMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSettings();
            }
        });
    }

    /**
     * Fills the game-over dialog with both final scores and the list of played words, then shows
     * it with its animation. The dialog can't be cancelled, so its back-to-menu button is the only
     * exit.
     */
    private void GameOver() {
        playerOneScoreGO.setText("" + scorePlayer1);
        playerTwoScoreGO.setText("" + scorePlayer2);

        // List.toString gives text like "[a, b]". Stripping the brackets and turning each ", "
        // into a newline prints a and b on separate lines.
        String wl = wordList.toString().replace("[", "").replace("]", "").replace(", ", "\n");
        wordsPlayed.setText(wl);

        backToMenuFromMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial2();
            }
        });

        //SETS THE ANIMATION FOR THE DIALOG BOX THAT IS DISPLAYED WHEN THE GAME IS FINISHED
        gameOverMultiplayerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        sound.playMultiGameOverSound();
        gameOverMultiplayerDialog.show();
        gameOverMultiplayerDialog.setCanceledOnTouchOutside(false);
        gameOverMultiplayerDialog.setCancelable(false);
    }

    /**
     * Uses >= so that a score past the target still ends the game. Player one is checked first,
     * but both branches make the same GameOver call, so the order does not change the outcome.
     */
    private void endGame10() {
        if (gameChoiceCounter == 1) {
            if (scorePlayer1 >= 10) {
                GameOver();
            } else if (scorePlayer2 >= 10) {
                GameOver();
            }
        } else if (gameChoiceCounter == 2) {
            if (scorePlayer1 >= 20) {
                GameOver();
            } else if (scorePlayer2 >= 20) {
                GameOver();
            }
        } else if (gameChoiceCounter == 3) {
            if (scorePlayer1 >= 30) {
                GameOver();
            } else if (scorePlayer2 >= 30) {
                GameOver();
            }
        }
    }

    /**
     * Opens the menu, cancels pending timers and callbacks so that none of them touch views after
     * finish, releases the sound player, plays the fade transition and finishes this activity.
     */
    private void returnToMenu() {
        Intent goback = new Intent(getApplicationContext(), Menu.class);
        startActivity(goback);
        releaseHandlers();
        if(sound != null) {
            sound.release();
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Consumes every touch. Only the first touch after the tap-to-start prompt starts the
     * countdown, because start_flg is set back to true at once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!start_flg) {
            start_flg = true;
            aMomentPlayerOne.setVisibility(View.GONE);
            aMomentPlayerTwo.setVisibility(View.GONE);

            countDownPl1.setVisibility(View.VISIBLE);
            countDownPl2.setVisibility(View.VISIBLE);

            startCountDown();
        }
        return true;
    }

    /**
     * Swallows the down event of the Back key, so Back does not leave the match, and the in-game
     * buttons are the exits. All other key events get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * When the intent turned ads off, mInterstitial2 was never created, so that branch goes
     * straight to returnToMenu.
     */
    private void showInterstitial2() {

        if (noAdsMulti != 2) {
            // An ad is shown only if it has loaded and this is not the first counted open.
            // Otherwise the menu opens at once.
            if (mInterstitial2.isLoaded() && totalGamesMulti > 1) {
                mInterstitial2.show();
                // Leaving waits for the ad to close, so returnToMenu runs from onAdClosed and not
                // right after show.
                mInterstitial2.setAdListener(new AdListener() {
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

    /**
     * Cancels the countdown and removes every queued runnable from all seven handlers, since
     * passing null to removeCallbacksAndMessages removes them all. Otherwise the delayed callbacks
     * would still run against the finished activity's views.
     */
    private void releaseHandlers() {
        if (CountDown != null) {
            CountDown.cancel();
        }

        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }

        if (handlerHurt1 != null) {
            handlerHurt1.removeCallbacksAndMessages(null);
        }

        if (handlerHurt2 != null) {
            handlerHurt2.removeCallbacksAndMessages(null);
        }

        if (handlerStartGame != null) {
            handlerStartGame.removeCallbacksAndMessages(null);
        }

        if (handlerChangeEffect != null) {
            handlerChangeEffect.removeCallbacksAndMessages(null);
        }

        if (handlerCorrect1 != null) {
            handlerCorrect1.removeCallbacksAndMessages(null);
        }

        if (handlerCorrect2 != null) {
            handlerCorrect2.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Releases the sound player each time the activity leaves the foreground. onResume builds a
     * fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sound.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player made in onCreate is released before its replacement.
        sound.release();
        sound = new SoundPlayer(this);
        // Applies the sound setting again to the new player, the same way onCreate does.
        if (soundMulti == 1) {
            sound.release();
        }
    }

    /**
     * Binds the in-game back button, which opens the menu and cancels pending callbacks without
     * showing an ad. Unlike returnToMenu, it does not release the sound player itself; onPause
     * releases it as the activity leaves.
     */
    public void backToMenu() {
        backToMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goback = new Intent(getApplicationContext(), Menu.class);
                startActivity(goback);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                releaseHandlers();
                finish();
            }
        });
    }
}
