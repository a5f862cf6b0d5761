/*
 * Drives the forgot-password screen twice through one launched activity. An email no account uses
 * keeps the screen open and only shows the invalid-email toast. A known email finishes the screen
 * and passes the address on to the confirmation screen, whose OK button sends the mail again.
 * StartRun.settle returns the intent the app started, and the test launches each next screen by
 * hand.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppTest;
import start.StartRun;

/**
 * Forgot password (no route: only the other version's login fragments open ForgotPasswordActivity): the reset
 * request reaches the stand-in, which refuses an email no account uses and mails the link for a known one.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void resetLinkIsSentOnlyForAKnownEmail() throws Exception {
        StartRun.framesWithClock();
        Activity screen = StartRun.launch(new Intent().setComponent(new ComponentName(app, ForgotPasswordActivity.class)));
        EditText email = screen.findViewById(R.id.email_id_for_password);
        // The same field is reused for both attempts. This first address belongs to no account.
        email.setText("nobody@example.com");
        screen.findViewById(R.id.send_password_button).performClick();
        StartRun.settle(app);
        // The refused email gets only a toast and starts nothing, so the second attempt below runs
        // on the same, still open, screen.
        assertEquals(app.getString(R.string.invalid_email_msg), ShadowToast.getTextOfLatestToast());

        email.setText("anita@example.com");
        screen.findViewById(R.id.send_password_button).performClick();
        Intent next = StartRun.settle(app);
        // Once the link is mailed, the screen closes itself.
        assertTrue(screen.isFinishing());
        assertEquals(ForgotPasswordEmailActivity.class.getName(), next.getComponent().getClassName());
        // The extra's key is the string resource R.string.email, not a literal, so it is read back
        // through app.getString.
        assertEquals("anita@example.com", next.getStringExtra(app.getString(R.string.email)));
        Activity sent = StartRun.launch(next);
        // OK on the confirmation screen resends the link, which is checked by its literal toast
        // text.
        sent.findViewById(R.id.ok_button).performClick();
        StartRun.settle(app);
        assertEquals("Email resent successfully", ShadowToast.getTextOfLatestToast());
    }
}
