/*
 * Opens the wallet link, which first shows AuthenticationActivity, logs in with a number and gets
 * back the FragmentLauncherActivity hosting the fragment tagged "Purplle Wallet". It checks that
 * the fragment's loaded transactions list holds three entries, the first carrying a current
 * balance of 150. It also checks that the rendered screen text shows that balance and two
 * transaction descriptions.
 */
package com.zalvilix.purplle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

/** The wallet link (login-gated) shows the stand-in's balance and passbook. */
@RunWith(RobolectricTestRunner.class)
public class PurplleWalletFragmentTest extends AppTest {

    @Test
    public void walletShowsBalanceAndPassbook() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://wallet", AuthenticationActivity.class);
        FragmentLauncherActivity launcher = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        PurplleWalletFragment wallet = (PurplleWalletFragment) launcher.getSupportFragmentManager().findFragmentByTag("Purplle Wallet");
        // Passing the screen text as the message means a failure reports what was actually
        // displayed.
        assertNotNull(StartRun.screenText(launcher), wallet);
        String screen = StartRun.screenText(launcher);
        assertEquals(screen, 3, wallet.transactions.size());
        // The balance shown comes from the first transaction's current balance.
        assertEquals("150", wallet.transactions.get(0).getCurrentBalance());
        assertTrue(screen, screen.contains("150"));
        assertTrue(screen, screen.contains("Used on an order"));
        assertTrue(screen, screen.contains("Referral reward"));
    }
}
