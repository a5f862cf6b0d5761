package com.zalvilix.purplle.notification;

import android.app.IntentService;
import android.content.Intent;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.iid.InstanceID;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.helper.Logger;

import java.io.IOException;

import analytics2.EventDataBuilder;
import app.conversion.EcommerceEvents;
import app.prefs.AppPreferences2;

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
            AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.GCM_TOKEN, token);
            // Register the token with CleverTap
            CleverTapAPI.getDefaultInstance(getApplicationContext()).pushFcmRegistrationId(token, true);
            EventDataBuilder.registerDevice(getApplicationContext(), token);
            stopSelf();
        } catch (IOException | NullPointerException e) {
            // Without CleverTap's account meta-data getDefaultInstance gives null (the older
            // getInstance threw). Failures are only reported. Nothing retries here, so the next attempt waits for
            // another start of this service.
            EcommerceEvents.trackException(e, getApplicationContext());
        }
    }
}
