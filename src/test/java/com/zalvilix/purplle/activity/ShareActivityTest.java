/*
 * Checks that the share screen, reached by its link only after logging in, shows the referral code
 * REF9001, and that its share button starts a chooser wrapping an ACTION_SEND whose text carries
 * that code.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

import static org.robolectric.Shadows.shadowOf;

/** The share link (login-gated) shows the stand-in's referral code; sharing opens the system share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends AppTest {

    @Test
    public void referralCodeAndShareSheet() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://share", AuthenticationActivity.class);
        // Logs in with this phone number from the authentication screen and casts the screen it
        // lands on, so the link must lead to ShareActivity.
        ShareActivity share = (ShareActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        assertEquals(StartRun.screenText(share), "REF9001", share.referralCodeView.getText().toString());

        share.findViewById(R.id.tvLoadmore).performClick();
        // The chooser is read from the application's queue of started activities, not from the
        // share activity's own.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("REF9001"));
    }
}
