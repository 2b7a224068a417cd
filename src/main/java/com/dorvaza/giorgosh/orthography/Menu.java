package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Hub of the app. It opens the game, the duel, the statistics, the info and the feedback screen,
 * keeps the sound, vibration and background settings, shows the player's rank and keeps the
 * counters that a finished run sends back for the statistics.
 */
public class Menu extends AppCompatActivity {

    /**
     * The fifteen ranks of the info text and the best score each one needs.
     */
    private static final String[] RANKS = {"Μαθητής", "Φοιτητής", "Τελείφοιτος", "Απόφοιτος",
            "Δάσκαλος", "Φιλόλογος", "Κλασικός Φιλόλογος", "Γλωσσολόγος", "Ερευνητής", "Συγγραφέας",
            "Εκδότης", "Λεξικογράφος", "Αντιστράτηγος", "Στρατηγός", "Βασιλιάς"};
    private static final int[] RANK_SCORES = {19, 101, 251, 401, 601, 801, 1001, 1251, 1501, 1801,
            2201, 2901, 3801, 5001, 8001};

    /**
     * Each run counter: the extra MainActivity sends, and the preferences file and key that
     * StatsAndLeaderbordsActivity reads it from. The best score is not among them: MainActivity
     * keeps it in "myPrefsKey" itself, as it is beaten.
     */
    private static final String[][] COUNTERS = {
            {"TOTAL GAMES", "total games", "total games"},
            {"TOTAL WRONG", "total wrong", "total wrong"},
            {"TOTAL CORRECT", "total correct", "total correct"},
            {"WIN SEQUENCE", "myPrefsKey3", "win sequence"},
            {"TOTAL EARN LIVES", "total lives", "total lives"},
            {"TOTAL EARN FREEZE", "total freeze", "total freeze"},
            {"TOTAL EARN FAST HELP", "total fast help", "total fast help"},
            {"SINGLE RUN WORDS", "singleRun", "single run"}};

    private static final String[] COLOR_NAMES = {"ΑΡΧΙΚΟ", "ΤΥΧΑΙΟ", "ΧΡΩΜΑ 1", "ΧΡΩΜΑ 2",
            "ΧΡΩΜΑ 3", "ΚΙΝΟΥΜΕΝΟ"};

    private SoundPlayer sound;

    // Waits for the sound to load before the level-up plays.
    private final Handler levelUpHandler = new Handler();

    SharedPreferences settings;

    // sound and vibration 0 on, 1 off, and the background 0 to 5, as MainActivity reads them
    int soundChoice, vibrationChoice, colorChoiceCounter;

    Button soundButton, vibrationButton, colorButton;

    TextView rankLabel;

    Intent statsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        settings = getSharedPreferences("menu settings", MODE_PRIVATE);
        soundChoice = settings.getInt("sound", 0);
        vibrationChoice = settings.getInt("vibration", 0);
        colorChoiceCounter = settings.getInt("color choice", 0);

        // Same merge as StatsAndLeaderbordsActivity.getVariablesFromMain: the stored value is the
        // default, the extra replaces it when present, and the result is written back.
        statsIntent = new Intent(getApplicationContext(), StatsAndLeaderbordsActivity.class);
        for (String[] counter : COUNTERS) {
            SharedPreferences prefs = getSharedPreferences(counter[1], MODE_PRIVATE);
            int value = getIntent().getIntExtra(counter[0], prefs.getInt(counter[2], 0));
            prefs.edit().putInt(counter[2], value).apply();
            statsIntent.putExtra(counter[0] + " MAIN", value);
        }
        statsIntent.putExtra("HIGHSCORE MAIN", bestScore());

        rankLabel = findViewById(R.id.rankLabel);
        soundButton = findViewById(R.id.soundButton);
        vibrationButton = findViewById(R.id.vibrationButton);
        colorButton = findViewById(R.id.colorButton);
        Button playButton = findViewById(R.id.playButton);
        Button multiplayerButton = findViewById(R.id.multiplayerButton);
        Button statsButton = findViewById(R.id.statsButton);
        Button infoButton = findViewById(R.id.infoButton);
        Button messageButton = findViewById(R.id.messageButton);

        Typeface bryndan = Typeface.createFromAsset(getAssets(), "fonts/bryndan.ttf");
        Typeface new1 = Typeface.createFromAsset(getAssets(), "fonts/alegreya1.ttf");
        rankLabel.setTypeface(new1);
        for (Button button : new Button[]{playButton, multiplayerButton, statsButton, infoButton,
                messageButton, soundButton, vibrationButton, colorButton}) {
            button.setTypeface(bryndan);
        }
        showSettings();

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent game = new Intent(getApplicationContext(), MainActivity.class);
                // The info text: you always start with three lives.
                game.putExtra("LIVES", 3);
                game.putExtra("FREEZECOUNTER", 1);
                game.putExtra("FASTHELPCOUNTER", 1);
                game.putExtra("SOUND", soundChoice);
                game.putExtra("VIBRATION", vibrationChoice);
                game.putExtra("COLOR CHOICE", colorChoiceCounter);
                open(game);
            }
        });

        multiplayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent duel = new Intent(getApplicationContext(), MultiplayerActivity.class);
                duel.putExtra("SOUND MULTI", soundChoice);
                open(duel);
            }
        });

        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(statsIntent);
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new Intent(getApplicationContext(), InfoActivity.class));
            }
        });

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new Intent(getApplicationContext(), MessageActivity.class));
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundChoice = 1 - soundChoice;
                settings.edit().putInt("sound", soundChoice).apply();
                if (soundChoice == 0) {
                    sound.playSoundCheckSound();
                }
                showSettings();
            }
        });

        vibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrationChoice = 1 - vibrationChoice;
                settings.edit().putInt("vibration", vibrationChoice).apply();
                showSettings();
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorChoiceCounter = (colorChoiceCounter + 1) % COLOR_NAMES.length;
                settings.edit().putInt("color choice", colorChoiceCounter).apply();
                showSettings();
            }
        });
    }

    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void showSettings() {
        soundButton.setText(soundChoice == 0 ? "ΗΧΟΣ : ΝΑΙ" : "ΗΧΟΣ : ΟΧΙ");
        vibrationButton.setText(vibrationChoice == 0 ? "ΔΟΝΗΣΗ : ΝΑΙ" : "ΔΟΝΗΣΗ : ΟΧΙ");
        colorButton.setText("ΦΟΝΤΟ : " + COLOR_NAMES[colorChoiceCounter]);
    }

    private int bestScore() {
        return getSharedPreferences("myPrefsKey", MODE_PRIVATE).getInt("score", 0);
    }

    /**
     * The rank is the number of thresholds the best score reaches, 0 below the first. A rank
     * higher than the one last shown plays the level-up sound once, a second later: SoundPool
     * loads its samples asynchronously, and a play call before then is silent.
     */
    private void showRank() {
        int best = bestScore();
        int rank = 0;
        while (rank < RANK_SCORES.length && best >= RANK_SCORES[rank]) {
            rank++;
        }
        rankLabel.setText("ΒΑΘΜΟΣ : " + (rank == 0 ? "-" : RANKS[rank - 1]));
        if (rank > settings.getInt("rank", 0)) {
            settings.edit().putInt("rank", rank).apply();
            if (soundChoice == 0) {
                levelUpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sound.playLevelUpSound();
                    }
                }, 1000);
            }
        }
    }

    /**
     * As in MainActivity, the shared SoundPlayer is released on every pause and made again on
     * resume. It stays loaded while sound is off, so that turning sound on can play at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sound = new SoundPlayer(this);
        showRank();
    }

    @Override
    protected void onPause() {
        super.onPause();
        levelUpHandler.removeCallbacksAndMessages(null);
        sound.release();
    }
}
