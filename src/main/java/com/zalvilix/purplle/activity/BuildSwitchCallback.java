/*
 * Handles the answer to the build-switch confirmation dialog. A result of 0 wipes the app's data
 * directory except its native libraries, saves the chosen switch state, relaunches the splash
 * screen in a fresh task and ends the process. Any other result puts the toggle back to the states
 * it had before the tap.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;

import com.zalvilix.purplle.commonViews.MultiStateToggleButton;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import app.prefs.AppPreferences2;

import java.io.File;

public final class BuildSwitchCallback implements ConfirmDialogListener {
    public final MainActivity mainActivity;
    public final int switchState;
    public final MultiStateToggleButton toggleButton;
    /**
     * States restored into the toggle when the switch is declined.
     */
    public final boolean[] previousStates;

    public BuildSwitchCallback(MainActivity mainActivity, int switchState, MultiStateToggleButton toggleButton, boolean[] previousStates) {
        this.mainActivity = mainActivity;
        this.switchState = switchState;
        this.toggleButton = toggleButton;
        this.previousStates = previousStates;
    }

    @Override
    public final void onResult(int i) {
        boolean handleDeeplink = MainActivity.Companion.getShouldHandleDeeplink();
        if (i == 0) {
            // Clear app data except native libraries, store the new build and restart the app.
            File cacheDir = PurplleApplication.instance.getCacheDir();
            // The parent of the cache directory is the app's data directory, so this loop removes
            // every entry there except lib, the cache directory included.
            File file = new File(cacheDir.getParent());
            if (file.exists()) {
                for (String name : file.list()) {
                    if (!name.equals("lib")) {
                        kotlin.io.FilesKt.deleteRecursively(new File(file, name));
                    }
                }
            }
            Context context = this.mainActivity;
            // Written after the wipe so the relaunched app can read the chosen state at startup.
            AppPreferences2.getInstance(context.getApplicationContext()).store.putInt("build_switch_state", this.switchState);
            Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
            // Clearing the task and starting a new one drops every existing screen, and excluding
            // it from recents keeps the restart out of the task list. System.exit then ends this
            // process, so the return below is never reached.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.getApplicationContext().startActivity(intent);
            System.exit(0);
            return;
        }
        this.toggleButton.setStates(this.previousStates);
    }
}
