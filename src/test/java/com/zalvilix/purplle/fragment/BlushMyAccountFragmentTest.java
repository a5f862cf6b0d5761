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

/** J33: the account hub shows the user the stand-in logged in, its menu entries open their screens, and logout. */
@RunWith(RobolectricTestRunner.class)
public class BlushMyAccountFragmentTest extends AppTest {

    @Test
    public void accountHubShowsTheUserAndOpensItsEntries() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        FragmentLauncherActivity hub = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        BlushMyAccountFragment account = (BlushMyAccountFragment) hub.getSupportFragmentManager().findFragmentByTag("My Account");
        assertNotNull(StartRun.screenText(hub), account);
        String screen = StartRun.screenText(hub);
        assertTrue(screen, account.binding.header.phoneText.getText().toString().contains("Anita"));
        assertTrue(screen, account.binding.header.statusText.getText().toString().contains("9000000001"));
        assertEquals("anita@example.com", account.binding.header.emailText.getText().toString());

        RecyclerView list = hub.findViewById(R.id.account_options_rv);
        View refer = null;
        for (int i = 0; i < list.getChildCount() && refer == null; i++) {
            refer = list.getChildAt(i).findViewById(R.id.refer_earn_tv);
        }
        assertNotNull(screen, refer);
        refer.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J33's logout: the router's logout link has MainActivity take a new guest token and clear the signed-in user. */
    @Test
    public void logoutLinkClearsTheSession() throws Exception {
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        SharedPreferences user = app.getSharedPreferences("user_prefs", 0);
        assertTrue(user.contains("user_id"));
        StartRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shop.example://logout"))
                .setComponent(new ComponentName(app, DeepLinkActivity.class)));
        StartRun.settle(app);
        StartRun.settle(app);
        assertFalse(user.getAll().toString(), user.contains("user_id"));
    }
}
