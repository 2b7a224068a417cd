/*
 * Presents a full-screen feedback form. The user types a message, and the submit button passes it
 * to an email app through a chooser, with a fixed recipient and subject. The labels and the submit
 * button get fonts from the assets. Leaving by the menu button or the back key starts Menu with a
 * fade and finishes this activity.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MessageActivity extends AppCompatActivity {

    Button menuFromMessage;
    Button submit;
    EditText feedback;
    TextView feedbackLabel;
    TextView messageLabel;
    Typeface bryndan,new1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        submit = findViewById(R.id.feedbackSubmit);
        menuFromMessage = findViewById(R.id.menuFromMessageButton);
        feedback = findViewById(R.id.feedback);
        feedbackLabel = findViewById(R.id.feedbackLabel);
        messageLabel = findViewById(R.id.messageLabel);

        bryndan = Typeface.createFromAsset(getAssets(),"fonts/bryndan.ttf");
        new1 = Typeface.createFromAsset(getAssets(),"fonts/alegreya1.ttf");
        feedbackLabel.setTypeface(bryndan);
        messageLabel.setTypeface(new1);
        submit.setTypeface(bryndan);
        feedbackLabel.setText("Επικοινωνήστε μαζί μας. Προτείνετέ μας ιδέες (ή και διορθώσεις) για την βελτίωση της εφαρμογής.");

        //Bug and feedback report.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is read at click time, so an empty field still opens the chooser, with
                // an empty body.
                String Message = feedback.getText().toString();
                String mail = "feedback@author.example";
                String subject = "Βασιλιάς της Ορθογραφίας";
                Intent email = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of addresses, even when there is only one.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, Message);
                // The message/rfc822 MIME type limits the choices to apps that handle email.
                email.setType("message/rfc822");
                // createChooser shows the picker every time instead of using a remembered default
                // app.
                startActivity(Intent.createChooser(email, "Select Email App."));
            }
        });

        //Back to Menu screen.
        menuFromMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Menu.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }
    /**
     * Mirrors the menu button. Since super is not called, the default back behaviour never runs.
     */
    @Override
    public void onBackPressed() {
        Intent moveback = new Intent(getApplicationContext(), Menu.class);
        startActivity(moveback);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
