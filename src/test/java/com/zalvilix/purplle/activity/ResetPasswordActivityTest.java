/*
 * Runs the change-password screen through three submissions for one logged-in user, reusing the
 * same screen and fields throughout. It logs in first and then opens the screen directly by
 * component. Each round fills the current, new and confirm fields and taps reset, then checks the
 * field error, the latest toast and whether the screen finishes; at the end it checks the password
 * kept in the backend state.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * Change password (no route: only the other version's NavigationDrawerFragment opens ResetPasswordActivity): the
 * app refuses a new password equal to the current one, the stand-in refuses a wrong current password, and a right
 * one changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends AppTest {

    @Test
    public void passwordIsChangedOnlyWithTheCurrentOne() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        Activity screen = StartRun.launch(new Intent().setComponent(new ComponentName(app, ResetPasswordActivity.class)));
        EditText current = screen.findViewById(R.id.current_password);
        EditText fresh = screen.findViewById(R.id.new_password);
        EditText confirm = screen.findViewById(R.id.confirm_password);

        // The two passwords differ only in the case of their first letter, yet the app still
        // reports them as the same; the expected message, double space included, must match
        // exactly.
        current.setText("rose1234");
        fresh.setText("Rose1234");
        screen.findViewById(R.id.reset_button).performClick();
        assertEquals("Current password and  new password are same", String.valueOf(fresh.getError()));

        // New and confirm now agree, so the request goes out; a wrong current password is refused
        // with a toast and the screen stays open.
        current.setText("lily9999");
        fresh.setText("tulip777");
        confirm.setText("tulip777");
        screen.findViewById(R.id.reset_button).performClick();
        StartRun.settle(app);
        assertEquals("Your current password is not correct", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Only the current password changes here; new and confirm still hold tulip777 from the
        // step before.
        current.setText("rose1234");
        screen.findViewById(R.id.reset_button).performClick();
        StartRun.settle(app);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("tulip777", backend.state().users.get("9001").password);
    }
}
