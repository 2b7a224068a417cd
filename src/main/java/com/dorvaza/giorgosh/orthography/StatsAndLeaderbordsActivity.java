/*
 * Screen for statistics, achievements and the leaderboard. In onCreate it styles the labels, loads
 * the lifetime totals from intent extras and shared preferences into fields, builds an
 * auto-managed Google Play Games client and wires the four buttons. When the client connects,
 * onConnected unlocks each achievement whose threshold the loaded totals reach and submits the
 * high score. The leaderboard and achievements buttons open their screens only while the client is
 * connected. The statistics button shows a modal dialog filled from the same fields, so
 * getVariablesFromMain must run before any of these read them.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Receives the connection callbacks of the Games client built in onCreate.
 */
public class StatsAndLeaderbordsActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    LinearLayout rootLayout;
    /**
     * Best score after merging the passed value with the stored one; it is submitted in
     * onConnected and again on each leaderboard press.
     */
    int highScore;
    Button menuFromLeaderboards;

    TextView statsAndLeaderboardsLabel,achievements,leaderboardsLabel,leaderboardsDescription,achievementsDescription,statsDescription,statsLabel;

    Button leaderboardButton ,achievementsButton,statistics_button;

    /**
     * Loaded once in onCreate; definitionsFont and bestFont are used only by the statistics
     * dialog.
     */
    Typeface bestFont,definitionsFont,bryndan,new1;


    // Google Play Games client
    private GoogleApiClient apiClient;

    /**
     * Holds the dialog last shown by showStatistics so that the close button's listener can
     * dismiss it; each press of the statistics button replaces it.
     */
    AlertDialog statsDialog;


    int winSequence,totalWrong;

    int totalCorrect;

    int totalCount;
    /**
     * Kept as doubles so the percentage division in getVariablesFromMain is done in floating point
     * and not in integer arithmetic.
     */
    double winPercent,totalWords;

    /**
     * Lifetime totals of earned power-ups, plus the single-run word count; each is merged from
     * preferences and the intent in getVariablesFromMain.
     */
    int totalEarnFreeze,totalEarnFastHelp,totalEarnLives,singleRunWords;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_and_leaderbords);


        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        rootLayout = findViewById(R.id.rootLayoutLeaderboard);

        menuFromLeaderboards = findViewById(R.id.menuFromLeaderboards);

        statsAndLeaderboardsLabel = findViewById(R.id.statsAndLeaderboardsLabel);


        achievements = findViewById(R.id.achievements);
        achievementsButton = findViewById(R.id.achievements_button);

        leaderboardsLabel = findViewById(R.id.leaderboardsLabel);
        leaderboardButton = findViewById(R.id.leaderboard_button);

        statsLabel = findViewById(R.id.statsLabel);
        statistics_button = findViewById(R.id.statistics_button);



        achievementsDescription = findViewById(R.id.achievementsDescription);
        leaderboardsDescription = findViewById(R.id.leaderboardsDescription);
        statsDescription= findViewById(R.id.statsDescription);




        // set up fonts
        bestFont = Typeface.createFromAsset(getAssets(),"fonts/riffic.ttf");
        definitionsFont= Typeface.createFromAsset(getAssets(),"fonts/greek.ttf");
        bryndan= Typeface.createFromAsset(getAssets(),"fonts/bryndan.ttf");
        new1 = Typeface.createFromAsset(getAssets(),"fonts/alegreya1.ttf");



        statsAndLeaderboardsLabel.setTypeface(new1);

        achievements.setTypeface(bryndan);
        leaderboardsLabel.setTypeface(bryndan);
        statsLabel.setTypeface(bryndan);

        leaderboardsDescription.setTypeface(bryndan);
        achievementsDescription.setTypeface(bryndan);
        statsDescription.setTypeface(bryndan);


        leaderboardsDescription.setText("Βρίσκεσαι άραγε ανάμεσα στους κορυφαίους;");

        achievementsDescription.setText("Πόσα μπορείς να ξεκλειδώσεις;");

        statsDescription.setText("Τσέκαρε την πορεία σου στο παιχνίδι.");








        //from main
        getVariablesFromMain();


        // The totals must already be loaded at this point, because onConnected reads them as soon
        // as the client connects. enableAutoManage ties connecting and disconnecting to this
        // activity's lifecycle.
        apiClient = new GoogleApiClient.Builder(this)
        .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
        .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

            }

        }).build();

        //pressButtons
        backToMenu();
        // These calls only attach click listeners; nothing runs until a button is pressed.
        showLeaderboard();
        pressStatisticsButton();
        pressAchievementsButton();




    }





    public void pressStatisticsButton(){

        statistics_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStatistics();

            }
        });

    }

    public void pressAchievementsButton() {

    achievementsButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // show all the achievements
            if (apiClient != null &&  apiClient.isConnected()) {
                // Opens the achievements screen with request code 1. A press while the client is
                // not connected does nothing.
                startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1);
            }
        }
    });
    }


    public void backToMenu(){

        menuFromLeaderboards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Menu.class);
                // The counter extra is sent as 0 only while connected; otherwise Menu gets no such
                // extra, the same as on the onBackPressed path.
                if (apiClient != null && apiClient.isConnected()) {
                    i.putExtra("LEADERBOARDS COUNTER", 0);
                }

                startActivity(i);

                // custom animation
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                // bring user back to home page
                finish();



            }
        });
    }






    public void showLeaderboard(){

        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // leaderboards
                    if (apiClient != null && apiClient.isConnected()) {
                        // submit the high score


                        Games.Leaderboards.submitScore(apiClient,
getString(R.string.leaderboard_best_players),highScore);


                        // show the leaderboard
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, getString(R.string.leaderboard_best_players)), 0);
                    }

            }

        });


    }



    //Achievements
    public void unlockAchievements() {


        // Called only from onConnected. Each check is independent, so reaching a higher tier also
        // unlocks every lower one in the same pass: totalCorrect 600 unlocks the 100 and 500
        // achievements but not 2500. Every qualifying unlock is sent again on each connection.
        if (totalCorrect>=100) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_100_correct_answers));
        }
        if (totalCorrect>=500) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_500_correct_answers));
        }
        if (totalCorrect>=2500) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_2500_correct_answers));
        }
        if (winSequence>=10) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_10_consecutive_correct_answers));
        }
        if (winSequence>=25) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_25_consecutive_correct_answers));
        }
        if (winSequence>=50) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_50_consecutive_correct_answers));
        }
        if (winSequence>=100) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_100_consecutive_correct_answers));
        }

        // Both conditions are required. For example, 80% over 400 words does not unlock.
        if (winPercent>=75 && totalWords>=500) {

            // Debug log written only when the 75% achievement qualifies.
            Log.d("aek","check");

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_over_75_correct_));
        }

        if (winPercent>=90 && totalWords>=1000) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_over_90_correct));
        }

        // Counts all answered words, correct and wrong; e.g. 700 correct plus 300 wrong reaches
        // 1000.
        if (totalWords>=1000) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_over_1000_words));

        }

        if (totalWords>=5000) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_over_5000_words));

        }

        if (totalEarnLives>=5) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_5_lives));

        }

        if (totalEarnLives>=20) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_20_lives));

        }

        if (totalEarnLives>=50) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_50_lives));

        }

        if (totalEarnFreeze>=5) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_5_time_freeze));

        }

        if (totalEarnFreeze>=30) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_30_time_freeze));

        }

        if (totalEarnFreeze>=60) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_60_time_freeze));

        }

        if (totalEarnFastHelp>=5) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_5_thunders));

        }

        if (totalEarnFastHelp>=20) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_20_thunders));

        }

        if (totalEarnFastHelp>=50) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_earn_50_thunders));

        }

        if (totalWrong>=100) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_100_wrong_answers));

        }

        // singleRunWords is whatever getVariablesFromMain loaded; the tiers work like the others,
        // e.g. 120 unlocks the 35 and 100 achievements but not 500.
        if (singleRunWords>=35) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_total_words_in_a_single_run_35));

        }
        if (singleRunWords>=100) {

                Games.Achievements.unlock(apiClient, getString(R.string.achievement_total_words_in_a_single_run_100));

        }

        if (singleRunWords>=500) {

            Games.Achievements.unlock(apiClient, getString(R.string.achievement_total_words_in_a_single_run_500));

        }




    }



    /**
     * Each counter goes through the same three steps: read the stored value, let an intent extra
     * of the matching name replace it when present, and write the result back so a later visit
     * without extras still shows it. An extra replaces the stored number even when it is smaller:
     * stored 40 and extra 12 leave 12 in both the field and preferences.
     */
    public void getVariablesFromMain(){


        SharedPreferences totalWrongPrefs= getSharedPreferences("total wrong", MODE_PRIVATE);
        // The field is still 0 here, so a missing preference key yields 0.
        totalWrong = totalWrongPrefs.getInt("total wrong", totalWrong);
        totalWrong = getIntent().getIntExtra("TOTAL WRONG MAIN",totalWrong);

        totalWrongPrefs.edit().putInt("total wrong", totalWrong).apply();



        SharedPreferences totalCorrectPrefs= getSharedPreferences("total correct", MODE_PRIVATE);
        totalCorrect = totalCorrectPrefs.getInt("total correct", totalCorrect);
        totalCorrect = getIntent().getIntExtra("TOTAL CORRECT MAIN",totalCorrect);

        totalCorrectPrefs.edit().putInt("total correct", totalCorrect).apply();


        SharedPreferences winSequencePrefs= getSharedPreferences("myPrefsKey3", MODE_PRIVATE);
        winSequence = winSequencePrefs.getInt("win sequence", winSequence);
        winSequence = getIntent().getIntExtra("WIN SEQUENCE MAIN",winSequence);

        winSequencePrefs.edit().putInt("win sequence", winSequence).apply();






        //high score



        highScore = getIntent().getIntExtra("HIGHSCORE MAIN",0);



        // Kept under key "score" in a file separate from the other counters. The default 0 means
        // an empty store leaves the passed value unchanged.
        SharedPreferences Prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        // highScore ends up as the higher of the passed and the stored "score" value, and is saved
        // as the stored one. That value is what gets submitted to the leaderboard.
        highScore= Math.max(highScore, Prefs.getInt("score", 0));
        Prefs.edit().putInt("score", highScore).apply();



        //total games
        SharedPreferences prefsTotalGames= getSharedPreferences("total games", MODE_PRIVATE);
        totalCount = prefsTotalGames.getInt("total games", totalCount);
        totalCount = getIntent().getIntExtra("TOTAL GAMES MAIN",totalCount);

        prefsTotalGames.edit().putInt("total games", totalCount).apply();



        // Sum of correct and wrong answers; the games count plays no part. E.g. 30 correct and 10
        // wrong give 40 words, and the line below gives (30/40.0)*100 = 75.0.
        totalWords = totalCorrect + totalWrong;

        // no words answered yet: show 0% instead of NaN
        winPercent = totalWords > 0 ? (totalCorrect/totalWords)*100 : 0;




        // The freeze, fast-help, lives and single-run counters below are merged the same way as
        // the ones above.
        SharedPreferences prefsEarnTotalFreeze= getSharedPreferences("total freeze", MODE_PRIVATE);
        totalEarnFreeze = prefsEarnTotalFreeze.getInt("total freeze", totalEarnFreeze);
        totalEarnFreeze = getIntent().getIntExtra("TOTAL EARN FREEZE MAIN",totalEarnFreeze);

        prefsEarnTotalFreeze.edit().putInt("total freeze", totalEarnFreeze).apply();



        SharedPreferences prefsEarnTotalFastHelp= getSharedPreferences("total fast help", MODE_PRIVATE);
        totalEarnFastHelp = prefsEarnTotalFastHelp.getInt("total fast help", totalEarnFastHelp);
        totalEarnFastHelp = getIntent().getIntExtra("TOTAL EARN FAST HELP MAIN",totalEarnFastHelp);

        prefsEarnTotalFastHelp.edit().putInt("total fast help", totalEarnFastHelp).apply();


        SharedPreferences prefsEarnTotalLives= getSharedPreferences("total lives", MODE_PRIVATE);
        totalEarnLives = prefsEarnTotalLives.getInt("total lives", totalEarnLives);
        totalEarnLives = getIntent().getIntExtra("TOTAL EARN LIVES MAIN",totalEarnLives);

        prefsEarnTotalLives.edit().putInt("total lives", totalEarnLives).apply();


        SharedPreferences prefsSingleRunWords= getSharedPreferences("singleRun", MODE_PRIVATE);
        singleRunWords = prefsSingleRunWords.getInt("single run", singleRunWords);
        singleRunWords = getIntent().getIntExtra("SINGLE RUN WORDS MAIN",singleRunWords);

        // The preference file name "singleRun" and the key "single run" differ; both must stay as
        // they are to find earlier saved values.
        prefsSingleRunWords.edit().putInt("single run", singleRunWords).apply();


    }


    /**
     * Inflates the statistics layout, applies the fonts, fills each value from the fields loaded
     * in getVariablesFromMain, and shows the result as a dialog that closes only through its own
     * close button.
     */
    public void showStatistics(){

        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // A null parent is passed because the view is handed to the dialog through setView below.
        View dialogView = inflater.inflate(R.layout.statistics, null);

        Button closeStatisticsButton = dialogView.findViewById(R.id.closeStatisticsButton);


        TextView statisticsLabel = dialogView.findViewById(R.id.statisticsLabel);
        TextView winSequenceText = dialogView.findViewById(R.id.winSequence);
        TextView  totalWrongText= dialogView.findViewById(R.id.totalWrong);
        TextView  totalCorrectText= dialogView.findViewById(R.id.totalCorrect);
        TextView  totalGamesText= dialogView.findViewById(R.id.gameStatistics);
        TextView  winPerCentText= dialogView.findViewById(R.id.winPercent);
        TextView  totalEarnFastHelpText= dialogView.findViewById(R.id.totalEarnFastHelpText);
        TextView  totalEarnFreezeText= dialogView.findViewById(R.id.totalEarnFreezeText);
        TextView  totalEarnLivesText= dialogView.findViewById(R.id.totalEarnLivesText);
        TextView  singleRunWordsText= dialogView.findViewById(R.id.singleRunWordsText);
        TextView  totalWordsText= dialogView.findViewById(R.id.totalWordsText);





        TextView  winSequenceLabel= dialogView.findViewById(R.id.winSequenceLabel);
        TextView  totalGamesLabel= dialogView.findViewById(R.id.totalGamesLabel);
        TextView  totalWrongLabel= dialogView.findViewById(R.id.totalWrongLabel);
        TextView  totalCorrectLabel= dialogView.findViewById(R.id.totalCorrectLabel);
        TextView  winPerCentLabel= dialogView.findViewById(R.id.winPercentLabel);

        TextView  totalEarnFastHelpLabel= dialogView.findViewById(R.id.totalEarnFastHelpLabel);
        TextView  totalEarnFreezeLabel= dialogView.findViewById(R.id.totalEarnFreezeLabel);
        TextView  totalEarnLivesLabel= dialogView.findViewById(R.id.totalEarnLivesLabel);
        TextView  singleRunWordsLabel= dialogView.findViewById(R.id.singleRunWordsLabel);
        TextView  totalWordsLabel= dialogView.findViewById(R.id.totalWordsLabel);







        // change fonts

        winSequenceLabel.setTypeface(definitionsFont);
        statisticsLabel.setTypeface(new1);



        totalGamesLabel.setTypeface(definitionsFont);
        totalWrongLabel.setTypeface(definitionsFont);
        winPerCentLabel.setTypeface(definitionsFont);
        totalCorrectLabel.setTypeface(definitionsFont);


        totalEarnFastHelpLabel.setTypeface(definitionsFont);
        totalEarnFreezeLabel.setTypeface(definitionsFont);
        totalEarnLivesLabel.setTypeface(definitionsFont);
        singleRunWordsLabel.setTypeface(definitionsFont);
        totalWordsLabel.setTypeface(definitionsFont);





        winSequenceText.setTypeface(bestFont);
        totalWrongText.setTypeface(bestFont);
        totalGamesText.setTypeface(bestFont);
        winPerCentText.setTypeface(bestFont);
        totalCorrectText.setTypeface(bestFont);

        totalEarnFastHelpText.setTypeface(bestFont);
        totalEarnFreezeText.setTypeface(bestFont);
        totalEarnLivesText.setTypeface(bestFont);
        singleRunWordsText.setTypeface(bestFont);
        totalWordsText.setTypeface(bestFont);







        winSequenceText.setText(""+winSequence);
        totalWrongText.setText(""+totalWrong);
        totalCorrectText.setText(""+totalCorrect);
        totalGamesText.setText(""+ totalCount);
        // Two decimals using the default locale, so 75.0 shows as "75.00%", and the decimal mark
        // can be a comma on some devices.
        String winPercentFormatted = String.format("%.2f", winPercent);
        winPerCentText.setText(winPercentFormatted+"%");

        totalEarnFastHelpText.setText(""+totalEarnFastHelp);
        totalEarnFreezeText.setText(""+totalEarnFreeze);
        totalEarnLivesText.setText(""+totalEarnLives);
        singleRunWordsText.setText(""+singleRunWords);

        // Same sum as totalWords, but as an int so the text has no decimal part, e.g. 40 rather
        // than 40.0.
        int totalWordsInt = totalCorrect + totalWrong;


        totalWordsText.setText(""+totalWordsInt);








        closeStatisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // statsDialog is assigned below before show(), so it is set by the time this
                // button can be clicked.
                statsDialog.dismiss();

            }
        });



        dialogBuilder1.setView(dialogView);
        statsDialog = dialogBuilder1.create();
        // With both flags off, neither touches outside nor the back key close the dialog.
        statsDialog.setCanceledOnTouchOutside(false);
        statsDialog.setCancelable(false);
        statsDialog.show();


    }


    // click back button to return to main menu
    @Override
    public void onBackPressed() {
        // Goes to Menu without the leaderboards counter extra, unlike the menu button.
        Intent moveback = new Intent(getApplicationContext(), Menu.class);
        startActivity(moveback);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }


    /**
     * Runs after the auto-managed client connects; the totals it uses were loaded in onCreate.
     */
    @Override
    public void onConnected(Bundle bundle) {


        unlockAchievements();


        // Submitted on every connection, whether or not the score changed.
        Games.Leaderboards.submitScore(apiClient, getString(R.string.leaderboard_best_players),highScore);


    }

    /**
     * Suspension and connection failure are left without handling; the buttons check isConnected
     * before they use the client.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


}
