/*
 * Builds a notification channel, reordering the arguments because the platform constructor takes
 * the id and name before the importance.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
