/*
 * Shows a full-screen information screen. It fills one label with a fixed Greek text describing
 * the game, its rank titles with their score thresholds and its word sources, and sets fonts from
 * the assets on two labels. The screen is left by its button or by the back key. Both paths start
 * Menu with a fade and then finish this activity, so it is removed from the back stack.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class InfoActivity extends AppCompatActivity {

    Button menuFromInfo;
    TextView cvLabel, informationLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);
        // Passing FLAG_FULLSCREEN as both the value and the mask sets only that bit and leaves the
        // other window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        menuFromInfo = findViewById(R.id.menuFromInfoButton);
        cvLabel = findViewById(R.id.cvLabel);
        informationLabel = findViewById(R.id.informationLabel);

        // The text is joined from literals with \n breaks. The scores beside each rank, such as
        // 101 for the second rank, are display text only and nothing in this activity checks them.
        cvLabel.setText("Σχετικά: Ο βασιλιάς της ορθογραφίας αποτελεί την πρώτη εφαρμογή με στόχο να ψυχαγωγήσει, να διδάξει και κυρίως να προκαλέσει το ορθογραφικό αισθητήριο των παικτών. Με περισσότερες από 3000 λέξεις και με ειδικά σχεδιασμένα ορθογραφικά λάθη είναι έτοιμη να βάλει δύσκολα ακόμα και στους πιο έμπειρους χρήστες. Οι κανόνες του παιχνιδιού είναι απλοί. Προσπάθησε να εντοπίσεις μόνο τις σωστά ορθογραφημένες λέξεις αφήνοντας τις λέξεις με τα λάθη  να περάσουν. Σε αυτό το ορθογραφικό Survival ξεκινάς πάντα με τρεις ζωές ενώ μπορείς να χρησιμοποιήσεις τις βοήθειες του χρόνου και του κεραυνού. Όσο περισσότερη ώρα μένεις ζωντανός τόσο περισσότερες ζωές και βοήθειες θα κερδίσεις. Η ορθογραφική ιεραρχία αποτελείται από 15 βαθμούς. Ο στόχος σου είναι να γίνεις ο νέος βασιλιάς της ελληνικής ορθογραφίας.\n" +
                "\n" +
                "Αναλυτικά οι βαθμοί και τα σκορ που απαιτούνται για να τους ξεκλειδώσεις.\n" +
                "Μαθητής (ΣΚΟΡ : 19).\n" +
                "Φοιτητής (ΣΚΟΡ : 101).\n" +
                "Τελείφοιτος (ΣΚΟΡ : 251).\n" +
                "Απόφοιτος (ΣΚΟΡ : 401).\n" +
                "Δάσκαλος (ΣΚΟΡ : 601).\n" +
                "Φιλόλογος (ΣΚΟΡ : 801).\n" +
                "Κλασικός Φιλόλογος (ΣΚΟΡ : 1001).\n" +
                "Γλωσσολόγος (ΣΚΟΡ : 1251).\n" +
                "Ερευνητής (ΣΚΟΡ : 1501).\n" +
                "Συγγραφέας (ΣΚΟΡ : 1801).\n" +
                "Εκδότης (ΣΚΟΡ : 2201).\n" +
                "Λεξικογράφος (ΣΚΟΡ : 2901).\n" +
                "Αντιστράτηγος (ΣΚΟΡ : 3801).\n" +
                "Στρατηγός (ΣΚΟΡ : 5001).\n" +
                "Βασιλιάς (ΣΚΟΡ : 8001).\n" +
                "\n" +
                "Η εφαρμογή δημιουργήθηκε από τον ΠΑΡΑΔΕΙΓΜΑΤΙΚΟ ΣΥΝΤΑΚΤΗ ( απόφοιτο ελληνικής φιλολογίας ΑΠΘ με ειδίκευση στη γλωσσολογία https://author.example/filologos ).\n" +
                "\n" +
                "Η επιλογή των λέξεων είναι βασισμένη:\n" +
                "1. ΜΙΚΡΟ ΛΕΞΙΚΟ ΤΗΣ ΝΕΑΣ ΕΛΛΗΝΙΚΗΣ, Μπαμπινιώτης, Γ. Αθήνα 2009.\n" +
                "2. ΒΙΚΙΛΕΞΙΚΟ https://el.wiktionary.org/wiki");

        // Both fonts are read from assets/fonts each time the screen is created. The greek face
        // goes to cvLabel and alegreya1 goes to informationLabel.
        Typeface greek = Typeface.createFromAsset(getAssets(),"fonts/greek.ttf");
        Typeface new1 = Typeface.createFromAsset(getAssets(),"fonts/alegreya1.ttf");

        cvLabel.setTypeface(greek);
        informationLabel.setTypeface(new1);

        //Back to Menu screen.
        menuFromInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Menu.class));
                // This is called right after startActivity so the fade animations apply to this
                // transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }
    /**
     * Replaces the default back handling with the same path as the menu button. Because super is
     * not called, back always opens a new Menu.
     */
    @Override
    public void onBackPressed() {
        Intent moveback = new Intent(getApplicationContext(), Menu.class);
        startActivity(moveback);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
