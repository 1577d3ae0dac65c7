/*
 * Checks the disclaimer's accept button and its two links. Accepting needs both checkboxes, then
 * stores the tcondpar flag, starts StartScreenActivity and finishes the screen. The links open
 * WebTermsActivity, and the one carrying the privacy extra makes it show the privacy text.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerScreenTest {

    @Test
    public void acceptsOnlyWithBothBoxes() {
        DisclaimerScreen screen = Robolectric.buildActivity(DisclaimerScreen.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.first_check)).setChecked(true);
        // With one box ticked, the tap only shows a toast and starts nothing.
        screen.findViewById(R.id.randomvc).performClick();
        assertEquals("Select Above Options to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((CheckBox) screen.findViewById(R.id.second_check)).setChecked(true);
        screen.findViewById(R.id.randomvc).performClick();
        // The flag is read from the package-named preferences with mode 0, the value of
        // MODE_PRIVATE.
        assertTrue(screen.getSharedPreferences(screen.getPackageName(), 0).getBoolean(CipherClient.tcondpar(), false));
        assertEquals(StartScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linksOpenTermsAndPrivacyPolicy() {
        DisclaimerScreen screen = Robolectric.buildActivity(DisclaimerScreen.class).setup().get();
        TextView terms = screen.findViewById(R.id.termsacceptance);
        // Clickable parts are the ClickableSpans over the whole text; exactly two are expected,
        // the first treated as terms and the second as privacy.
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(terms);
        Intent termsIntent = shadowOf(screen).getNextStartedActivity();
        spans[1].onClick(terms);
        // Each onClick starts one activity, read back before the next click so the two intents
        // stay apart.
        Intent privacyIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebTermsActivity.class.getName(), termsIntent.getComponent().getClassName());
        assertFalse(termsIntent.getBooleanExtra("privacy", false));

        // The privacy intent is fed to the real activity so its extra decides which text is shown.
        WebTermsActivity page = Robolectric.buildActivity(WebTermsActivity.class, privacyIntent).setup().get();
        assertEquals(page.getString(R.string.privacy_text), ((TextView) page.findViewById(R.id.guide_text)).getText().toString());
    }
}
