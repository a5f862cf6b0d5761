/*
 * Covers phone verification started from the wallet coupon. Before login, the backend user 9001 is
 * marked unverified with a zero balance; the test taps apply coupon and finds
 * VerifyMobileNumberFragment among the wallet's child fragments. It reads the OTP the backend
 * recorded, tries a wrong code and then the right one, checking the toast, the backend flag, the
 * saved preference and whether the sheet remains. The coupon is then applied to an empty bag and
 * again after one item is put into the session's cart. A second test checks that submit is enabled
 * only while all six boxes hold a digit.
 */
package com.zalvilix.purplle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

/** An unverified user's wallet coupon asks for the number's OTP; the stand-in's OTP verifies it, and the coupon then applies to the bag. */
@RunWith(RobolectricTestRunner.class)
public class VerifyMobileNumberFragmentTest extends AppTest {

    @Test
    public void walletCouponVerifiesTheNumberWithTheOtp() throws Exception {
        StartRun.framesWithClock();
        Catalogue.User user = backend.state().users.get("9001");
        // Changed before login, so the session the app starts sees an unverified number.
        user.is_phone_verified = 0;
        user.wallet_balance = 0;
        Activity auth = open("shop.example://wallet", AuthenticationActivity.class);
        FragmentLauncherActivity launcher = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        PurplleWalletFragment wallet = (PurplleWalletFragment) launcher.getSupportFragmentManager().findFragmentByTag("Purplle Wallet");
        assertFalse(AppPreferences.isUserVerified(launcher));
        View apply = wallet.walletRecycler.findViewById(R.id.apply_coupon_button);
        assertNotNull(StartRun.screenText(launcher), apply);
        apply.performClick();
        StartRun.settle(app);

        VerifyMobileNumberFragment verify = null;
        // The verify sheet is a child of the wallet fragment, not of the activity; the last
        // matching child is kept.
        for (Fragment child : wallet.getChildFragmentManager().getFragments()) {
            if (child instanceof VerifyMobileNumberFragment) verify = (VerifyMobileNumberFragment) child;
        }
        assertNotNull(verify);
        String otp = backend.state().otps.get("9000000001");
        assertNotNull("the sheet asked the stand-in for an OTP", otp);

        // Only the first digit changes: "123456" becomes "223456", and any other leading digit
        // becomes 1, so "523456" becomes "123456".
        String wrong = (otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1);
        enter(verify, wrong);
        assertEquals("The OTP you entered is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.is_phone_verified);
        // A wrong code leaves the sheet open so the user can retry.
        assertTrue(verify.isAdded());

        enter(verify, otp);
        assertEquals(1, user.is_phone_verified);
        assertTrue(AppPreferences.isUserVerified(launcher));
        // After a correct code the sheet removes itself.
        assertFalse(verify.isAdded());

        // The verified number applies the coupon (coupon/apply-coupon): an empty bag does not meet it yet.
        StartRun.settle(app);
        assertEquals("Add items worth Rs 299 more to use WELCOME9001", ShadowToast.getTextOfLatestToast());
        // Scans the backend sessions for user 9001, keeping the last match; with none, session
        // stays null and the next line throws.
        State.Session session = null;
        for (State.Session s : backend.state().tokens.values()) if ("9001".equals(s.userId)) session = s;
        // One unit of product 101 goes straight into the backend bag, so the bag is no longer
        // empty on the next apply.
        session.cart.put("101", 1);
        apply.performClick();
        StartRun.settle(app);
        assertEquals("WELCOME9001", session.coupon);
        assertEquals("WELCOME9001 applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingAnEarlierOtpBoxDisablesVerify() throws Exception {
        StartRun.framesWithClock();
        Catalogue.User user = backend.state().users.get("9001");
        user.is_phone_verified = 0;
        user.wallet_balance = 0;
        Activity auth = open("shop.example://wallet", AuthenticationActivity.class);
        FragmentLauncherActivity launcher = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        PurplleWalletFragment wallet = (PurplleWalletFragment) launcher.getSupportFragmentManager().findFragmentByTag("Purplle Wallet");
        wallet.walletRecycler.findViewById(R.id.apply_coupon_button).performClick();
        StartRun.settle(app);
        VerifyMobileNumberFragment verify = null;
        for (Fragment child : wallet.getChildFragmentManager().getFragments()) {
            if (child instanceof VerifyMobileNumberFragment) verify = (VerifyMobileNumberFragment) child;
        }
        // With a digit in every box, submit becomes enabled.
        for (int i = 0; i < 6; i++) verify.otpEditTexts[i].setText("1");
        assertTrue(verify.submitButton.isEnabled());
        // Clearing a middle box, not the last one edited, must still disable submit, so the check
        // covers every box.
        verify.otpEditTexts[2].setText("");
        assertFalse(verify.submitButton.isEnabled());
    }

    /**
     * Box i gets character i of otp, so otp needs at least six characters or substring throws; it
     * then submits and settles the app.
     */
    private void enter(VerifyMobileNumberFragment verify, String otp) throws Exception {
        for (int i = 0; i < 6; i++) {
            verify.otpEditTexts[i].setText(otp.substring(i, i + 1));
        }
        verify.submitButton.performClick();
        StartRun.settle(app);
    }
}
