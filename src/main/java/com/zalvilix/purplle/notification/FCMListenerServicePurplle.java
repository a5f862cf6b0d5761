package com.zalvilix.purplle.notification;

import android.content.Context;
import android.os.Bundle;

import com.zalvilix.purplle.database.db.AppDatabase;

import app.data.local.ReceivedNotificationEntity;

/**
 * The push listener's record of received notifications (Room's receivedNotificationTable), which
 * the polling checks so that a notification already received is not shown twice.
 */
public final class FCMListenerServicePurplle {

    private FCMListenerServicePurplle() {
    }

    /**
     * Keeps the id until its time to live has passed: timestamp and ttl are in seconds, and
     * MainActivity deletes the rows whose expiry has passed.
     */
    public static void storeNotification(Context context, String uniqueId, String timestamp, String ttl, Bundle payload) {
        ReceivedNotificationEntity entity = new ReceivedNotificationEntity();
        entity.notificationId = uniqueId;
        entity.expiryTime = Long.parseLong(timestamp) + Long.parseLong(ttl);
        AppDatabase.getInstance(context).inAppNotificationDao().insert(entity);
    }
}
