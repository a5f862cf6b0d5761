package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EnterOTPFragment;
import com.zalvilix.purplle.fragment.LoginFragment;

import start.StartRun;
import stubs.backend.BackendServer;

/** The login a user goes through when a gated link meets it: phone number, then the OTP the stand-in sent. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** Submits the phone number on the login screen; returns the OTP screen. */
    public static EnterOTPFragment submitPhone(Application app, AuthenticationActivity auth, String phone) throws Exception {
        StartRun.settle(app);
        LoginFragment login = (LoginFragment) auth.getSupportFragmentManager().findFragmentById(R.id.container);
        login.binding.inputField.setText(phone);
        login.binding.buttonCard.performClick();
        StartRun.settle(app);
        return (EnterOTPFragment) auth.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the OTP into the six boxes and proceeds. */
    public static void enterOtp(EnterOTPFragment screen, String otp) {
        for (int i = 0; i < 6; i++) {
            screen.otpDigits[i].setText(otp.substring(i, i + 1));
        }
        screen.binding.formCard.performClick();
    }

    /** Logs in as the catalogue user with this phone and follows the app to the gated screen it opens. */
    public static Activity logInAndOpen(Application app, BackendServer backend, Activity auth, String phone) throws Exception {
        EnterOTPFragment otpScreen = submitPhone(app, (AuthenticationActivity) auth, phone);
        enterOtp(otpScreen, backend.state().otps.get(phone));
        Intent next = StartRun.settle(app);
        if (next == null) throw new AssertionError("login opened nothing: " + StartRun.screenText(auth));
        Activity screen = StartRun.launch(next);
        StartRun.settle(app);
        return screen;
    }
}
