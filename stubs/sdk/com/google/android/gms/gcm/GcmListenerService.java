package com.google.android.gms.gcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for Play services' GcmListenerService (play-services-gcm is not served by the registry).
 * Pushes come through the served Firebase Messaging: a message's data reaches
 * onMessageReceived(from, data) as the GCM service handed it, one string extra per data key.
 */
public abstract class GcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        onMessageReceived(message.getFrom(), data);
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
