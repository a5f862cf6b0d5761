/*
 * Runs three login flows through AuthenticationActivity and the LoginSteps helpers, reading each
 * OTP the backend issued from its state rather than from the app. The first two start from the
 * login-gated myprofile link and must end on FragmentLauncherActivity; the third publishes a
 * remote config that turns on the first-run onboarding dialog and follows each screen by launching
 * the intent the one before started. unpublishConfig clears that config after every test.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EnterOTPFragment;
import com.zalvilix.purplle.fragment.LoginFragment;
import com.zalvilix.purplle.fragment.OnBoardModelFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.prefs.AppPreferences;
import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

/**
 * A login-gated link opens the login (Truecaller's stand-in declines, so the app's own phone screen shows); the
 * stand-in sends an OTP, a wrong one gets the app's message, the right one logs in, the session is stored and the
 * gated screen opens; a number the stand-in doesn't know registers a new user instead. Closing the first-run
 * onboarding dialog opens the sign-up, where a new number goes on to the registration form and the beauty-quiz
 * onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends AppTest {

    @After
    public void unpublishConfig() throws Exception {
        // the values live on the process's FirebaseApp, past this test
        StartRun.publishConfig(Collections.emptyMap());
    }

    @Test
    public void phoneAndOtpLogInAndOpenTheGatedScreen() throws Exception {
        StartRun.framesWithClock();
        AuthenticationActivity auth = (AuthenticationActivity) open("shop.example://myprofile", AuthenticationActivity.class);
        StartRun.settle(app);
        LoginFragment login = (LoginFragment) auth.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(StartRun.screenText(auth), login);
        // Five digits are too few for a mobile number, so the continue button stays disabled.
        login.binding.inputField.setText("12345");
        assertFalse(login.binding.buttonText.isEnabled());

        EnterOTPFragment otpScreen = LoginSteps.submitPhone(app, auth, "9000000001");
        String otp = backend.state().otps.get("9000000001");
        assertNotNull(otp);
        // Picks an OTP that surely differs from the real one: 111111 if the real one is 000000,
        // else 000000.
        LoginSteps.enterOtp(otpScreen, otp.equals("000000") ? "111111" : "000000");
        StartRun.settle(app);
        assertEquals("The OTP you entered is incorrect", ShadowToast.getTextOfLatestToast());
        // The wrong OTP leaves no session stored.
        assertFalse(AppPreferences.isUserLoggedIn(app));

        LoginSteps.enterOtp(otpScreen, otp);
        // The intent started after a correct OTP is the gated screen the link asked for.
        Intent next = StartRun.settle(app);
        assertTrue(AppPreferences.isUserLoggedIn(app));
        // 9001 is the id the backend gives the known number 9000000001.
        assertEquals("9001", AppPreferences.getUserId(app));
        assertNotNull(StartRun.screenText(auth), next);
        assertEquals(FragmentLauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewNumberRegistersAndLogsIn() throws Exception {
        StartRun.framesWithClock();
        AuthenticationActivity auth = (AuthenticationActivity) open("shop.example://myprofile", AuthenticationActivity.class);
        EnterOTPFragment otpScreen = LoginSteps.submitPhone(app, auth, "9812345678");
        // The backend doesn't know this number, so the OTP screen takes the registration path.
        assertFalse(otpScreen.isRegistered);
        LoginSteps.enterOtp(otpScreen, backend.state().otps.get("9812345678"));
        Intent next = StartRun.settle(app);
        assertTrue(AppPreferences.isUserLoggedIn(app));
        // The stored user id leads to a backend user holding the number that was entered.
        assertEquals("9812345678", backend.state().users.get(AppPreferences.getUserId(app)).mobile);
        assertEquals(app.getString(R.string.registered_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentLauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewNumberFromTheFirstRunOnboardingFillsTheFormAndMeetsTheBeautyQuiz() throws Exception {
        // Turns on the onboarding dialog with one model, whose image is served by the backend's
        // media path.
        StartRun.publishConfig(Collections.singletonMap(app.getString(R.string.onboard_display_type),
                "{\"showOnBoard\":\"1\",\"defaultValue\":\"5\",\"OnBoardFive\":[{\"image_url\":\"" + backend.baseUrl()
                        + "/media/model.png\",\"model_position\":\"center\",\"deeplink\":\"shop.example://cart\"}]}"));
        FragmentActivity main = (FragmentActivity) home();
        // the home window has focus, as openOnboardingForm needs (Robolectric's setup gives a window none)
        ((ShadowViewRootImpl) Shadow.extract(main.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // Runs the work the focus change posted, which opens the onboarding dialog under the tag
        // "dialog".
        shadowOf(Looper.getMainLooper()).idle();
        OnBoardModelFragment dialog = (OnBoardModelFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // Closing the dialog starts the login screen, launched here from the intent that settle
        // returns.
        dialog.rootView.findViewById(R.id.cut_button).performClick();
        AuthenticationActivity auth = (AuthenticationActivity) StartRun.launch(StartRun.settle(app));
        EnterOTPFragment otpScreen = LoginSteps.submitPhone(app, auth, "9823456789");
        LoginSteps.enterOtp(otpScreen, backend.state().otps.get("9823456789"));
        Intent next = StartRun.settle(app);
        assertNotNull(StartRun.screenText(auth), next);
        // A new number from this path goes to the registration form, not to a gated screen.
        assertEquals(RegistrationFormActivity.class.getName(), next.getComponent().getClassName());

        RegistrationFormActivity form = (RegistrationFormActivity) StartRun.launch(next);
        StartRun.settle(app);
        // The full name is split at the space: "Priya Shah" is stored as name Priya and last name
        // Shah.
        form.binding.addressInput.setText("Priya Shah");
        // These taps pick the gender and submit; the result is read back from the backend user
        // below.
        form.binding.errorCard.performClick();
        form.binding.successCard.performClick();
        next = StartRun.settle(app);
        Catalogue.User user = backend.state().users.get(AppPreferences.getUserId(app));
        assertEquals("Priya", user.name);
        assertEquals("Shah", user.lastname);
        assertEquals("female", user.sex);
        assertTrue(form.isFinishing());
        assertNotNull(StartRun.screenText(form), next);
        assertEquals(BeautyProfileOnboardingActivity.class.getName(), next.getComponent().getClassName());

        BeautyProfileOnboardingActivity onboarding = (BeautyProfileOnboardingActivity) StartRun.launch(next);
        assertEquals("Welcome!", ((TextView) onboarding.findViewById(R.id.heading_tv)).getText().toString());
        // Taking the quiz from the welcome screen leads on to FragmentLauncherActivity.
        onboarding.findViewById(R.id.take_beauty_quiz_mcv).performClick();
        next = StartRun.settle(app);
        assertEquals(FragmentLauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
