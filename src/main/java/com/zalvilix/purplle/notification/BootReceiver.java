/*
 * Sets the "is_boot_receive" preference to true on each broadcast it receives, and ignores the
 * intent's contents.
 */
package com.zalvilix.purplle.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences2;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent unused) {
        AppPreferences2.getInstance(context).preferences.putBoolean("is_boot_receive", true);
    }
}
