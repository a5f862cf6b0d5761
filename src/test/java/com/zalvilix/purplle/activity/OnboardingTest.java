/*
 * Launches the app from its launcher intent with onboarding settings published to remote config,
 * then checks what MainActivity starts. Type 1 starts OnboardActivity, whose pager holds the
 * configured pages. Type 5 shows an OnBoardModelFragment dialog over MainActivity, and showOnBoard
 * "0" starts nothing. publish must run before startFromLauncher so that MainActivity reads the new
 * values, and tearDown publishes an empty map afterwards. The first test also launches a second
 * time and expects nothing to start.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.OnBoardModelFragment;
import com.zalvilix.purplle.fragment.OnboardingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run onboarding over MainActivity, with the pages that remote config publishes. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {

    /**
     * Set by startFromLauncher to the launched MainActivity; the model test reads its fragment
     * manager for the dialog.
     */
    private FragmentActivity main;

    @After
    public void tearDown() throws Exception {
        // the values live on the process's FirebaseApp, past this test
        StartRun.publishConfig(Collections.emptyMap());
    }

    /** The onboarding config as the console publishes it (key onboard_display_type). */
    private void publish(String json) throws InterruptedException {
        // The key is the onboard_display_type resource string, the same resource whose value also
        // names the display-type extra checked below.
        StartRun.publishConfig(Collections.singletonMap(app.getString(R.string.onboard_display_type), json));
    }

    /** Launcher -> Splash -> MainActivity; returns what MainActivity starts next, if anything. */
    private Intent startFromLauncher() throws Exception {
        // The first Intent settle returns must be MainActivity's. Whatever MainActivity starts
        // after launch is returned, and null means it started nothing.
        StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent main = StartRun.settle(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        StartRun.framesWithClock();
        this.main = (FragmentActivity) StartRun.launch(main);
        return StartRun.settle(app);
    }

    @Test
    public void firstStartShowsThePagesSkipGoesHomeSecondStartSkipsThem() throws Exception {
        // Page images sit under the backend's base URL, so the pages load them from the test
        // backend.
        String page = backend.baseUrl() + "/media/onboarding-";
        publish("{\"showOnBoard\":\"1\",\"defaultValue\":\"1\",\"OnBoardOne\":["
                + "{\"image_url\":\"" + page + "1.png\",\"deeplink\":\"shop.example://cart\"},"
                + "{\"image_url\":\"" + page + "2.png\",\"deeplink\":\" \"}]}");

        Intent onboard = startFromLauncher();
        assertEquals(OnboardActivity.class.getName(), onboard.getComponent().getClassName());
        // The display type read with a default of 0 must be 1, the configured defaultValue.
        assertEquals(1, onboard.getIntExtra(app.getString(R.string.onboard_display_type), 0));
        FragmentActivity activity = (FragmentActivity) StartRun.launch(onboard);
        OnboardingFragment fragment = (OnboardingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = fragment.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        // imageUrl holds the first page's URL, not the second's.
        assertEquals(page + "1.png", fragment.imageUrl);

        // the second page (added after the first) has a blank link: a tap there is tracked and goes nowhere
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms of looper time both pages are attached, and child 1 is the second page,
        // whose deeplink is a single space.
        pager.getChildAt(1).findViewById(R.id.gif_image).performClick();
        // With no started activity and the screen not finishing, a tap on the blank link leaves
        // the user on the page.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        fragment.skipButton.performClick();
        assertTrue(activity.isFinishing());

        // a second start goes straight home
        assertNull(startFromLauncher());
    }

    @Test
    public void anEmptyPageListShowsNoPagesAndSkipGoesHome() throws Exception {
        // An empty OnBoardOne array still starts OnboardActivity, with an adapter of zero pages.
        publish("{\"showOnBoard\":\"1\",\"defaultValue\":\"1\",\"OnBoardOne\":[]}");

        FragmentActivity activity = (FragmentActivity) StartRun.launch(startFromLauncher());
        OnboardingFragment fragment = (OnboardingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(0, fragment.viewPager.getAdapter().getCount());
        fragment.skipButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modelTypeShowsItsDialogOverHome() throws Exception {
        publish("{\"showOnBoard\":\"1\",\"defaultValue\":\"5\",\"OnBoardFive\":["
                + "{\"image_url\":\"" + backend.baseUrl() + "/media/model.png\",\"model_position\":\"center\",\"deeplink\":\"shop.example://cart\"}]}");

        assertNull(startFromLauncher());
        // The model dialog is looked up on MainActivity under the "dialog" tag, since this type
        // opens no new activity.
        OnBoardModelFragment dialog = (OnBoardModelFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(backend.baseUrl() + "/media/model.png", dialog.imageUrl);
        // A model_position of "center" shows ll_center and hides ll_bottom.
        assertEquals(View.VISIBLE, dialog.rootView.findViewById(R.id.ll_center).getVisibility());
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void onboardingSwitchedOffShowsNothing() throws Exception {
        // A page is configured even here, so only the showOnBoard switch decides that nothing
        // starts.
        publish("{\"showOnBoard\":\"0\",\"defaultValue\":\"1\",\"OnBoardOne\":[{\"image_url\":\"x\"}]}");
        assertNull(startFromLauncher());
    }
}
