/*
 * Sets a fixed user-facing description on a notification channel, and the system shows this text
 * in the channel's settings.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
    public static void applyChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Don't miss out on any beauty surprises, sale and awesome deals we have for you. Keep this notification on");
    }
}
