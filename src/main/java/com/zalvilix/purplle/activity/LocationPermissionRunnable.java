/*
 * When run, requests the given permissions through the shared PermissionBroadcastReceiver, shows
 * the location-permission text as the reason, and passes the outcome to a MainActivity callback
 * that carries the request code and rationale flag.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import app.permission.PermissionBroadcastReceiver;

public final class LocationPermissionRunnable implements Runnable {
    public final MainActivity activity;
    public final String[] permissions;
    public final int requestCode;
    public final boolean showRationale;

    public LocationPermissionRunnable(MainActivity activity, String[] permissions, int requestCode, boolean showRationale) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.showRationale = showRationale;
    }

    @Override
    public void run() {
        // The receiver is obtained with the application context, while the message string and the
        // callback are tied to the activity.
        PermissionBroadcastReceiver.getInstance(PurplleApplication.T)
                .requestPermissions(permissions, activity.getString(R.string.need_location_permission), new MainActivity.PermissionResultCallback(activity, requestCode, showRationale));
    }
}
