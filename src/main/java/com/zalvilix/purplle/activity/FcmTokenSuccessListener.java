/*
 * Handles a successful push-token fetch. A non-empty token is saved in app preferences, registered
 * with the analytics device registration, and stored with the build number 615. An empty token
 * changes nothing.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import analytics2.EventDataBuilder;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.PurplleApplication;

public final class FcmTokenSuccessListener implements OnSuccessListener {

    public final Context activity;

    public FcmTokenSuccessListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to String, so a result of another type throws ClassCastException, and
        // a null result throws at the isEmpty check.
        String fcmToken = (String) result;
        if (!fcmToken.isEmpty()) {
            Context context = activity;
            AppPreferences2.getInstance(context.getApplicationContext()).store.putString("FCM_TOKEN", fcmToken);
            EventDataBuilder.registerDevice(context.getApplicationContext(), fcmToken);
            // Remember the build the token was registered with
            AppPreferences2.getInstance(PurplleApplication.instance).store.putInt("fcm_registered_build_number", 615);
        }
    }
}
