/*
 * Splash screen shown at launch. On creation it goes full screen, adds one to a launch count kept
 * in private shared preferences, and shows the logo layout. After a 3000 ms delay it opens Menu
 * with that count as an extra and finishes itself; back presses are swallowed the whole time.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

public class StartScreenLogo extends AppCompatActivity {


    /**
     * Launch count for this run. It starts at 0, so on the very first launch the read below
     * returns 0 and 1 is stored.
     */
    private int firstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


       //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);




        //πέντε στα δέκα - μετρητής εκκινήσεων του παιχνιδιού
        SharedPreferences pente = getSharedPreferences("pente sta deka", MODE_PRIVATE);
        // The read and the write use the same file and key, so the stored value rises by one on
        // each creation, e.g. 4 becomes 5.
        firstOpen=pente.getInt("pente sta deka",firstOpen);
        firstOpen++;
        pente.edit().putInt("pente sta deka", firstOpen).apply();


        setContentView(R.layout.activity_start_screen_logo);

        // This method will be executed once the timer is over
        // and opens the menu

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent homeIntent = new Intent(StartScreenLogo.this, Menu.class);
                // Menu receives the count just stored here, not a fresh read from preferences.
                homeIntent.putExtra("PENTE STA DEKA", firstOpen);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }, 3000);



       }



    // ignore the back key while the logo is shown
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {

        final int action = ev.getAction();
        final int keyCode = ev.getKeyCode();
        // Only key-down events of the back key are consumed; every other key, and all key-up
        // events, go on to the default handling.
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
                default:
                    break;

            }
        }

        return super.dispatchKeyEvent(ev);

    }



    }
