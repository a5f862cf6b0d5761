package com.zalvilix.purplle.notification;

import android.app.IntentService;
import android.content.Intent;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.iid.InstanceID;
import com.zalvilix.analytics.errors.ErrorReporter;
import com.zalvilix.analytics.push.TokenRegistrar;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.helper.Logger;

import java.io.IOException;

/**
 * Gets a push token for the sender ID in resources, keeps it in preferences, and hands it to
 * CleverTap and TokenRegistrar.
 */
public class RegistrationIntentService extends IntentService {

    private final String TAG = "RegistrationIntentService";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);

        try {
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
            Logger.verbose(TAG, "token received");
            Logger.verbose(TAG, "project numbar:" + getString(R.string.gcm_defaultSenderId));
            // The token is saved before the other registrations, so it stays stored even if a
            // later step throws.
            AppPreferences.getInstance(getApplicationContext()).store.putString(PrefKeys.GCM_TOKEN, token);
            // Register the token with CleverTap
            CleverTapAPI.getInstance(getApplicationContext()).f.b(token, true);
            TokenRegistrar.register(getApplicationContext(), token);
            stopSelf();
        } catch (IOException | com.clevertap.android.sdk.a.b_2 | com.clevertap.android.sdk.a.c_2 e) {
            // Failures are only reported. Nothing retries here, so the next attempt waits for
            // another start of this service.
            ErrorReporter.report(e, getApplicationContext());
        }
    }
}
