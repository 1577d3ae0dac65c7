/*
 * Clickable text span on the disclaimer screen: a tap starts WebTermsActivity with the boolean
 * extra "privacy" set to true.
 */
package app.call.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.DisclaimerScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.WebTermsActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final DisclaimerScreen activity;

    public PrivacyPolicySpan(DisclaimerScreen activity) {
        this.activity = activity;
    }

    /**
     * The tapped view is not used; the intent is built and started from the stored
     * DisclaimerScreen.
     */
    @Override
    public void onClick(View lv) {
        // Opens the privacy policy on top of the disclaimer.
        this.activity.startActivity(new Intent(this.activity, WebTermsActivity.class).putExtra("privacy", true));
    }
}
