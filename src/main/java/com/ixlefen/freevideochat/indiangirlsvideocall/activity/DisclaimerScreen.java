/*
 * Keeps the user on this screen until two checkboxes are ticked, and shows a terms line whose two
 * phrases are clickable links. The continue button then stores true under the
 * CipherClient.tcondpar() key in the package-named SharedPreferences. It opens StartScreenActivity
 * and finishes, so back does not return here.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;

import app.call.listeners.PrivacyPolicySpan;
import app.call.listeners.TermsClickableSpan;

import net.idik.lib.cipher.so.CipherClient;

public class DisclaimerScreen extends AppCompatActivity {
    public CheckBox firstCheck;
    public TextView termsAcceptanceText;
    public CheckBox secondCheck;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimerscreen);

        this.termsAcceptanceText = findViewById(R.id.termsacceptance);
        CharSequence text = "By Clicking 'I Accept and Continue', you are agree to our ";
        text = text + "Terms of service";
        // Each span is placed by measuring back from the end right after its phrase is added. The
        // lead-in is 58 characters and "Terms of service" is 16, so that span covers 58 to 74.
        // Appending " and " (5) and "Privacy Policy" (14) puts the second span at 79 to 93.
        SpannableStringBuilder terms = new SpannableStringBuilder(text);
        terms.setSpan(new TermsClickableSpan(this), terms.length() - "Terms of service".length(), terms.length(), 0);
        text = " and ";
        terms.append(text);
        text = "Privacy Policy";
        terms.append(text);
        terms.setSpan(new PrivacyPolicySpan(this), terms.length() - "Privacy Policy".length(), terms.length(), 0);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        this.termsAcceptanceText.setMovementMethod(LinkMovementMethod.getInstance());
        this.termsAcceptanceText.setText(terms, TextView.BufferType.SPANNABLE);
        final Button continueButton = findViewById(R.id.randomvc);
        this.firstCheck = findViewById(R.id.first_check);
        this.secondCheck = findViewById(R.id.second_check);
        continueButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Both boxes must be checked. If either is clear, only a toast is shown and
                // nothing is stored.
                if (!DisclaimerScreen.this.firstCheck.isChecked() || !DisclaimerScreen.this.secondCheck.isChecked()) {
                    Toast.makeText(DisclaimerScreen.this, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
                } else {
                    // apply() writes in the background, so the click is not blocked. The
                    // application context with the package name opens the same preferences file
                    // name the other screens use.
                    SharedPreferences.Editor edit = DisclaimerScreen.this.getApplicationContext().getSharedPreferences(
                            DisclaimerScreen.this.getApplicationContext().getPackageName(), MODE_PRIVATE).edit();
                    edit.putBoolean(CipherClient.tcondpar(), true);
                    edit.apply();
                    StartScreenActivity.launch(DisclaimerScreen.this);
                    DisclaimerScreen.this.finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
