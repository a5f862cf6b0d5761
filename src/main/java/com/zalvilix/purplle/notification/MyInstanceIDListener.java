/*
 * When the instance ID token is refreshed, starts RegistrationIntentService, which fetches a new
 * GCM token, stores it and registers it with CleverTap and analytics.
 */
package com.zalvilix.purplle.notification;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.zalvilix.purpllebase.helper.Logger;

public class MyInstanceIDListener extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Logger.info("MyInstanceIDListener", "onTokenRefresh");
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
