/*
 * Drives the app-update prompt that MainActivity shows from the app_force_update_android
 * remote-config value and Play's update manager. Each test publishes a JSON value through
 * StartRun.publishConfig, may install a FakeAppUpdateManager in the static
 * BaseActivity.appUpdateManager, opens the home screen and looks the dialog up by its fragment
 * tag. The cases are a newer version, the running version, and the wait a soft prompt keeps
 * between showings against a forced one that does not wait.
 */
package com.zalvilix.purplle.dialog;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app-update prompt over MainActivity, as the update service (remote config, Play's update manager) reports. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest extends AppTest {

    @After
    public void tearDown() throws Exception {
        // the values live on the process's FirebaseApp, past this test
        StartRun.publishConfig(Collections.emptyMap());
        // The fake store is static too, so clearing it keeps one test's update state from reaching
        // the next.
        BaseActivity.appUpdateManager = null;
    }

    /** What the update service reports: the app_force_update_android value, as its console publishes it. */
    static void report(Application app, String key, String json) throws InterruptedException {
        // Publishes the single key with the JSON text as its value, as the console would.
        StartRun.publishConfig(Collections.singletonMap(key, json));
    }

    private Fragment prompt(FragmentActivity main) {
        // Returns null when no prompt is showing, which is how the negative cases are asserted.
        return main.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.app_update_tag));
    }

    @Test
    public void newerVersionShowsThePromptWhoseUpdateStartsTheStoresFlow() throws Exception {
        report(app, app.getString(R.string.app_force_update_android),
                "{\"show_app_update_alert\":true,\"new_release_app_version\":\"700\",\"force_update\":false,\"time_duration\":24}");
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        // The fake reports an update to version 700, the same version the config names, so the
        // store flow has an update to confirm.
        store.setUpdateAvailable(700);
        BaseActivity.appUpdateManager = store;

        FragmentActivity main = (FragmentActivity) home();
        AppUpdateDialog dialog = (AppUpdateDialog) prompt(main);
        assertTrue(dialog.isAdded());
        // a soft update: the later button and the close icon, no force button
        assertEquals(View.VISIBLE, dialog.flexiUpdateLayout.getVisibility());
        assertEquals(View.GONE, dialog.forceUpdateButton.getVisibility());

        // Tapping update hands off to the store. After settling, the fake shows its confirmation
        // dialog and the prompt has been dismissed.
        dialog.updateButton.performClick();
        StartRun.settle(app);
        assertTrue(store.isConfirmationDialogVisible());
        assertNull(prompt(main));
    }

    @Test
    public void noNewerVersionShowsNoPrompt() throws Exception {
        // the service names the running version (615): not newer
        report(app, app.getString(R.string.app_force_update_android),
                "{\"show_app_update_alert\":true,\"new_release_app_version\":\"615\",\"force_update\":true,\"time_duration\":0}");
        // Even with force_update true, a config naming the running version opens no prompt.
        assertNull(prompt((FragmentActivity) home()));
    }

    @Test
    public void softPromptWaitsItsHoursButAForcedOneDoesNot() throws Exception {
        String soft = "{\"show_app_update_alert\":true,\"new_release_app_version\":\"700\",\"force_update\":false,\"time_duration\":24}";
        report(app, app.getString(R.string.app_force_update_android), soft);
        FragmentActivity first = (FragmentActivity) home();
        assertTrue(prompt(first).isAdded());
        // The first screen is finished before the next home() call opens another.
        first.finish();

        // shown a moment ago: a soft update waits its 24 hours
        assertNull(prompt((FragmentActivity) home()));

        // Same version and same 24-hour wait, with only force_update flipped: the forced prompt
        // shows at once, a moment after the soft one, and swaps the soft layout for the force
        // button.
        report(app, app.getString(R.string.app_force_update_android), soft.replace("\"force_update\":false", "\"force_update\":true"));
        AppUpdateDialog forced = (AppUpdateDialog) prompt((FragmentActivity) home());
        assertEquals(View.VISIBLE, forced.forceUpdateButton.getVisibility());
        assertEquals(View.GONE, forced.flexiUpdateLayout.getVisibility());
    }
}
