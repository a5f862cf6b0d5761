package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EnterOTPFragment;
import com.zalvilix.purplle.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import start.AppTest;
import start.StartRun;

/**
 * J30: a login-gated link opens the login (Truecaller's stand-in declines, so the app's own phone screen shows); the
 * stand-in sends an OTP, a wrong one gets the app's message, the right one logs in, the session is stored and the
 * gated screen opens; a number the stand-in doesn't know registers a new user instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends AppTest {

    @Test
    public void phoneAndOtpLogInAndOpenTheGatedScreen() throws Exception {
        StartRun.framesWithClock();
        AuthenticationActivity auth = (AuthenticationActivity) open("shop.example://myprofile", AuthenticationActivity.class);
        StartRun.settle(app);
        LoginFragment login = (LoginFragment) auth.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(StartRun.screenText(auth), login);
        login.binding.inputField.setText("12345");
        assertFalse(login.binding.buttonText.isEnabled());

        EnterOTPFragment otpScreen = LoginSteps.submitPhone(app, auth, "9000000001");
        String otp = backend.state().otps.get("9000000001");
        assertNotNull(otp);
        LoginSteps.enterOtp(otpScreen, otp.equals("000000") ? "111111" : "000000");
        StartRun.settle(app);
        assertEquals("The OTP you entered is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.isUserLoggedIn(app));

        LoginSteps.enterOtp(otpScreen, otp);
        Intent next = StartRun.settle(app);
        assertTrue(AppPreferences.isUserLoggedIn(app));
        assertEquals("9001", AppPreferences.getUserId(app));
        assertNotNull(StartRun.screenText(auth), next);
        assertEquals(FragmentLauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewNumberRegistersAndLogsIn() throws Exception {
        StartRun.framesWithClock();
        AuthenticationActivity auth = (AuthenticationActivity) open("shop.example://myprofile", AuthenticationActivity.class);
        EnterOTPFragment otpScreen = LoginSteps.submitPhone(app, auth, "9812345678");
        assertFalse(otpScreen.isRegistered);
        LoginSteps.enterOtp(otpScreen, backend.state().otps.get("9812345678"));
        Intent next = StartRun.settle(app);
        assertTrue(AppPreferences.isUserLoggedIn(app));
        assertEquals("9812345678", backend.state().users.get(AppPreferences.getUserId(app)).mobile);
        assertEquals(app.getString(R.string.registered_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentLauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
