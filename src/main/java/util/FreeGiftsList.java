package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * Looks up a notification the app is showing, so that a rich push can update its views in place.
 */
public final class FreeGiftsList {

    private FreeGiftsList() {
    }

    /** The shown notification with this id, or null when none is showing. */
    public static Notification findNotificationById(int notificationId, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getId() == notificationId) {
                return shown.getNotification();
            }
        }
        return null;
    }
}
