package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * The answer to the alert that asks the user to get the app from the Play Store: its button opens
 * the app's store page.
 */
public final class PlayStoreAlertListener implements ConfirmDialogListener {
    public final Activity activity;

    public PlayStoreAlertListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int action) {
        if (action == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
