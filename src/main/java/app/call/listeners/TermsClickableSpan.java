/*
 * Clickable text span for DisclaimerScreen: a tap starts WebTermsActivity with an explicit intent
 * and no extras. The screen serves as both the intent's Context and the starter, so the clicked
 * view is unused.
 */
package app.call.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.DisclaimerScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.WebTermsActivity;

public class TermsClickableSpan extends ClickableSpan {
    public final DisclaimerScreen activity;

    public TermsClickableSpan(DisclaimerScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View lv) {
        this.activity.startActivity(new Intent(this.activity, WebTermsActivity.class));
    }
}
