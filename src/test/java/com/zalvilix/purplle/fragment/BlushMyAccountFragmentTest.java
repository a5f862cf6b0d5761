/*
 * End-to-end tests of the account screens built on AppTest, which supplies app, backend, open and
 * home. Each test logs a user in through LoginSteps or AddressBookTest and then drives a deep
 * link: the account header and its refer-and-earn entry, the version row under a published remote
 * setting, the notification switch in settings, and the logout link that clears the saved user.
 * StartRun.settle follows each step that starts work, before results are read. The remote setting
 * is reset to an empty map in finally, so later tests start without it.
 */
package com.zalvilix.purplle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AddressBookTest;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.DeepLinkActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.LoginSteps;
import com.zalvilix.purplle.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

import static org.robolectric.Shadows.shadowOf;

/** The account hub shows the user the stand-in logged in, its menu entries open their screens, and logout. */
@RunWith(RobolectricTestRunner.class)
public class BlushMyAccountFragmentTest extends AppTest {

    @Test
    public void accountHubShowsTheUserAndOpensItsEntries() throws Exception {
        StartRun.framesWithClock();
        // The profile link first lands on AuthenticationActivity; logInAndOpen completes the login
        // and returns the activity that opens next, which the test casts to
        // FragmentLauncherActivity.
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        FragmentLauncherActivity hub = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        BlushMyAccountFragment account = (BlushMyAccountFragment) hub.getSupportFragmentManager().findFragmentByTag("My Account");
        // The current screen text is the failure message, so a missing fragment shows what was
        // displayed instead.
        assertNotNull(StartRun.screenText(hub), account);
        String screen = StartRun.screenText(hub);
        // The name is expected in phoneText and the number in statusText; these views are checked
        // as the fragment fills them, not as their ids suggest.
        assertTrue(screen, account.binding.header.phoneText.getText().toString().contains("Anita"));
        assertTrue(screen, account.binding.header.statusText.getText().toString().contains("9000000001"));
        assertEquals("anita@example.com", account.binding.header.emailText.getText().toString());

        RecyclerView list = hub.findViewById(R.id.account_options_rv);
        View refer = null;
        // Only rows that have already been laid out are searched, and the loop stops at the first
        // row holding refer_earn_tv.
        for (int i = 0; i < list.getChildCount() && refer == null; i++) {
            refer = list.getChildAt(i).findViewById(R.id.refer_earn_tv);
        }
        assertNotNull(screen, refer);
        refer.performClick();
        // The click does not start the activity here; Robolectric records the intent, and
        // getNextStartedActivity returns it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A remote latest version that is no whole number ("6.1.6") leaves the version row saying the app is up to date. */
    @Test
    public void dottedLatestVersionShowsUpToDate() throws Exception {
        // The version is published before logging in, so the hub reads it when it builds the
        // version row.
        StartRun.publishConfig(java.util.Collections.singletonMap(app.getString(R.string.latest_app_version), "6.1.6"));
        try {
            StartRun.framesWithClock();
            Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
            Activity hub = LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
            RecyclerView list = hub.findViewById(R.id.account_options_rv);
            // A height of at most 20000 lets the list lay out every row, so the version row lower
            // in the list exists as a child.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            android.widget.TextView upToDate = null;
            for (int i = 0; i < list.getChildCount() && upToDate == null; i++) upToDate = list.getChildAt(i).findViewById(R.id.app_update_tv);
            assertNotNull(StartRun.screenText(hub), upToDate);
            assertEquals("App up to date", upToDate.getText().toString());
        } finally {
            StartRun.publishConfig(java.util.Collections.emptyMap());
        }
    }

    /** Settings: turning notifications off asks first; backing out of that question leaves the switch on. */
    @Test
    public void backingOutOfNotificationsOffLeavesThemOn() throws Exception {
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        Activity settings = open("shop.example://setting", FragmentLauncherActivity.class);
        StartRun.settle(app);
        android.widget.CompoundButton toggle = settings.findViewById(R.id.notification_switch);
        assertNotNull(StartRun.screenText(settings), toggle);
        assertTrue(toggle.isChecked());
        // Unchecking raises a confirmation dialog; pressing back on it must put the switch back to
        // checked.
        toggle.setChecked(false);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        StartRun.settle(app);
        assertTrue(toggle.isChecked());
    }

    /** Logout: the router's logout link has MainActivity take a new guest token and clear the signed-in user. */
    @Test
    public void logoutLinkClearsTheSession() throws Exception {
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        // Mode 0 is MODE_PRIVATE; logging in stores user_id in this preference file.
        SharedPreferences user = app.getSharedPreferences("user_prefs", 0);
        assertTrue(user.contains("user_id"));
        StartRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shop.example://logout"))
                .setComponent(new ComponentName(app, DeepLinkActivity.class)));
        // Settled twice so the work the link sets off after DeepLinkActivity also finishes before
        // the check.
        StartRun.settle(app);
        StartRun.settle(app);
        // On failure, the message lists everything still stored in the preferences.
        assertFalse(user.getAll().toString(), user.contains("user_id"));
    }
}
