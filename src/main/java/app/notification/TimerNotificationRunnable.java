/*
 * Rebuilds a custom timer-layout push notification while a notification with the given id is still
 * showing, then reports the outcome to analytics. run() scans the active notifications and, on the
 * first id match, hands the rebuild to the builder's dispatcher; with no match it does nothing.
 * The rebuild fills collapsed and expanded remote views, wires a tap intent, sets up the channel,
 * posts the notification and starts any image load. Its analytics event says whether the channel
 * is blocked, the image failed, or the notification rendered.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.browser.trusted.c_2;
import androidx.compose.ui.autofill.z_2;
import androidx.compose.ui.graphics.s2_2;
import androidx.core.app.NotificationCompat;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SplashActivity;

public final class TimerNotificationRunnable implements Runnable {

    public final PushNotificationBuilder data;
    public final Context context;
    public final int notificationId;
    public final Bundle extras;

    public TimerNotificationRunnable(final PushNotificationBuilder data, final Context context, final int notificationId, final Bundle extras) {
        this.data = data;
        this.context = context;
        this.notificationId = notificationId;
        this.extras = extras;
    }

    /**
     * getActiveNotifications exists only from API 23, which this annotation marks as the minimum
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void run() {
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : notifications) {
            // The return below ends the scan at the first matching id, so repeated ids cannot
            // start a second rebuild.
            if (statusBarNotification.getId() == notificationId) {
                data.executor.runOnMainThread(new Runnable() {
                    public final void run() {
                        boolean title = data.titleText != null && !data.titleText.isEmpty();
                        boolean notificationData = (data.message != null && !data.message.isEmpty());
                        boolean backgroundColour = (data.backgroundColor != null && !data.backgroundColor.isEmpty());
                        // Title, message and background colour must all be non-empty; if any one
                        // is missing, nothing is posted and no event is sent.
                        if (title && notificationData && backgroundColour) {

                            // This local shadows the field, so the new notification is posted
                            // under an uptime-based id rather than the one matched above. The int
                            // cast keeps only the low 32 bits, e.g. 5,000,000,000 ms becomes
                            // 705,032,704.
                            int notificationId = (int) SystemClock.uptimeMillis();
                            String basePackageName = context.getPackageName();
                            extras.toString();

                            // Both layouts get the same header, title, logo, message and colour
                            // bindings; only the expanded one carries the big image.
                            RemoteViews collapsedRemoteView = new RemoteViews(basePackageName, R.layout.timer_collaps_layout);
                            RemoteViews expandedRemoteView = new RemoteViews(basePackageName, R.layout.timer_expanded_layout);

                            collapsedRemoteView.setViewVisibility(androidx.media.R.id.chronometer, View.GONE);
                            expandedRemoteView.setViewVisibility(androidx.media.R.id.chronometer, View.GONE);

                            PushNotificationBuilder.bindHeader(collapsedRemoteView, context, data.subtitle);
                            PushNotificationBuilder.bindHeader(expandedRemoteView, context, data.subtitle);
                            PushNotificationBuilder.setTitle(collapsedRemoteView, data.titleText);
                            PushNotificationBuilder.setTitle(expandedRemoteView, data.titleText);
                            collapsedRemoteView.setImageViewBitmap(R.id.sep_subtitle, PushNotificationBuilder.getLogoBitmap(context));
                            collapsedRemoteView.setImageViewBitmap(R.id.sep, PushNotificationBuilder.getLogoBitmap(context));
                            expandedRemoteView.setImageViewBitmap(R.id.sep_subtitle, PushNotificationBuilder.getLogoBitmap(context));
                            expandedRemoteView.setImageViewBitmap(R.id.sep, PushNotificationBuilder.getLogoBitmap(context));
                            PushNotificationBuilder.setMessage(collapsedRemoteView, data.message);
                            PushNotificationBuilder.setMessage(expandedRemoteView, data.message);
                            PushNotificationBuilder.setTitleColor(collapsedRemoteView, data.titleColor);
                            PushNotificationBuilder.setTitleColor(expandedRemoteView, data.titleColor);
                            PushNotificationBuilder.setMessageColor(collapsedRemoteView, data.messageColor);
                            PushNotificationBuilder.setMessageColor(expandedRemoteView, data.messageColor);

                            // Tapping the notification opens SplashActivity through
                            // buildActivityIntent, which receives the new id and the original
                            // extras.
                            Intent intent = new Intent(context, SplashActivity.class);
                            PendingIntent pendingIntent;
                            if (data.targetUrl != null) {
                                pendingIntent = data.buildActivityIntent(context, notificationId, extras, intent);
                            } else {
                                pendingIntent = data.buildActivityIntent(context, notificationId, extras, intent);
                            }
                            // The builder starts with a fixed channel id string; on API 26 and
                            // above, data.channelId replaces it.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.zalvilix.purplle");
                            PushNotificationBuilder.configureBuilder(builder, collapsedRemoteView, expandedRemoteView, data.titleText, pendingIntent);

                            // Channel importance; 0 means the channel is blocked
                            int status;
                            // status defaults to 4 on every path. Only on API 26 and above, with
                            // data.notificationManager set, is it replaced by the channel's real
                            // importance.
                            if (Build.VERSION.SDK_INT >= 26) {
                                status = 4;
                                s2_2.b();
                                NotificationChannel notificationChannel = c_2.c(data.channelId, data.channelName, data.channelImportance);
                                // The channel gets the builder's description and is registered
                                // only when data.notificationManager is set.
                                notificationChannel.setDescription(data.channelDescription);
                                z_2.b(notificationChannel);
                                if (data.notificationManager != null && data.notificationManager != null) {
                                    data.notificationManager.createNotificationChannel(notificationChannel);
                                }

                                // setDefaults(-1) turns on every default, covering sound,
                                // vibration and lights.
                                builder.setChannelId(data.channelId).setDefaults(-1);
                                if (data.notificationManager != null) {
                                    // Reading importance back picks up user changes; for example,
                                    // a channel the user switched off reads 0, and the event
                                    // reports channel_blocked.
                                    status = data.notificationManager.getNotificationChannel(data.channelId).getImportance();
                                }
                            } else {
                                status = 4;
                            }
                            String status1;
                            Notification notification = builder.build();
                            PushNotificationBuilder.setSmallBackground(collapsedRemoteView, data.backgroundColor);
                            PushNotificationBuilder.setBigBackground(expandedRemoteView, data.backgroundColor);
                            // With a non-empty image URL, a separate thread loads the expanded
                            // view's image and updates the notification under the same id.
                            // Otherwise the big image view is hidden before posting.
                            if (data.imageUrl != null && !data.imageUrl.isEmpty()) {
                                Integer notId = notificationId;
                                new ImageLoaderThread(data.imageUrl, expandedRemoteView, notId, notification).start();
                            } else {
                                expandedRemoteView.setViewVisibility(R.id.image_view_big, View.GONE);
                            }
                            (data.notificationManager != null ? data.notificationManager : notificationManager).notify(notificationId, notification);
                            // By this point the notification has been posted, with
                            // data.notificationManager preferred over the system manager; the
                            // label now depends on channel status and then on the image result.
                            if (status == 0) {
                                status1 = "channel_blocked";
                            } else {
                                String imageUrl;
                                // Right after loadImage returns, a non-blank pushData image URL
                                // with no image in imageHolder yields image_failed. A blank URL
                                // yields rendered.
                                data.loadImage(data.imageUrl, data.executor);
                                if (data.pushData.getImageUrl() != null && !data.pushData.getImageUrl().trim().isEmpty() && data.imageHolder.image == null) {
                                    imageUrl = "image_failed";
                                } else {
                                    imageUrl = "rendered";
                                }
                                status1 = imageUrl;
                            }
                            // The event carries the label with the push's type, source, medium and
                            // campaign, and is dispatched under the name notification.
                            AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newDeeplinkEvent(status1, data.pushData.getNotificationType(), data.pushData.getSource(), data.pushData.getMedium(), data.pushData.getCampaign(), null), "notification");
                        }
                    }
                });
                return;
            } else {
                continue;
            }
        }
    }
}
