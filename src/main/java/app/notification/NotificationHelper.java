/*
 * Builds and posts a system notification from a MyNotificationItem and reports to analytics
 * whether it was rendered. ImageLoadTask fetches the item's image on a background thread, then on
 * the main thread calls showNotification on the helper in its request, passing the decoded bitmap
 * or null. showNotification builds with the helper's context field, so that field must be set
 * before the call; the context argument is used only for analytics. Action buttons reopen
 * SplashActivity with the item's data retargeted to the chosen action.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;

import androidx.compose.ui.graphics.NotificationChannelFactory;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.MyNotificationItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationHelper {
    /**
     * Starts at a random value and grows by one per action button. Each action's PendingIntent so
     * gets its own request code, and FLAG_UPDATE_CURRENT does not merge one action's extras into
     * another's.
     */
    private static final AtomicInteger actionRequestCodes = new AtomicInteger(new Random().nextInt());

    public Context context;

    public final void showNotification(Context context, MyNotificationItem item, Intent intent, Bitmap bitmap,
            ArrayList<AddActionItem> actions) {
        Context appContext = this.context;
        // Ids fall in 0 to 99 and serve both as the notify id and as the content request code.
        // Posting with an id that is already shown replaces that notification.
        int notificationId = new Random().nextInt(100);
        // API level S and later require an explicit mutability flag. ONE_SHOT lets the content
        // intent fire only once.
        PendingIntent contentIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(appContext, notificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(appContext, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "com.zalvilix.purplle");
        builder.setSmallIcon(R.drawable.notification_icon)
                .setTicker(Html.fromHtml(item.getTitle()))
                .setAutoCancel(true)
                .setContentTitle(Html.fromHtml(item.getTitle()))
                .setContentText(Html.fromHtml(item.getAlert()))
                .setContentIntent(contentIntent)
                .setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(Html.fromHtml(item.getTitle()))
                        .bigText(Html.fromHtml(item.getAlert())))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Bitmap largeIcon;
        try {
            Drawable applicationLogo = appContext.getPackageManager().getApplicationLogo(appContext.getApplicationInfo());
            if (applicationLogo == null) {
                throw new Exception("Logo is null");
            }
            largeIcon = toBitmap(applicationLogo);
        } catch (Exception e) {
            // Fall back to the launcher icon when the app has no logo
            largeIcon = toBitmap(appContext.getPackageManager().getApplicationIcon(appContext.getApplicationInfo()));
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (item.getSubTitle() != null) {
            builder.setSubText(Html.fromHtml(item.getSubTitle()));
        }
        int sdkInt = Build.VERSION.SDK_INT;
        NotificationManager notificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance;
        if (sdkInt >= Build.VERSION_CODES.O) {
            String channelId = item.getChannelId();
            String channelName = item.getChanelName();
            NotificationChannel channel = NotificationChannelFactory.createNotificationChannel(item.getChannelImportance(), channelId, channelName);
            channel.setDescription(item.getChannelDesc());
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder.setChannelId(item.getChannelId()).setDefaults(NotificationCompat.DEFAULT_ALL);
            if (notificationManager != null) {
                // Creating a channel whose id already exists keeps the importance the user chose,
                // so reading the channel back gives the user's current setting.
                importance = notificationManager.getNotificationChannel(item.getChannelId()).getImportance();
            } else {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }
        } else {
            // Below API level O there are no channels, so importance is taken as high and the
            // status can never be channel_blocked.
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        String status;
        // A blocked channel takes precedence over a missing image. image_failed means the item had
        // a non-blank image URL but no bitmap arrived, for example when the download returned
        // null.
        if (importance == NotificationManager.IMPORTANCE_NONE) {
            status = "channel_blocked";
        } else if (item.getImageUrl() != null && !item.getImageUrl().trim().isEmpty() && bitmap == null) {
            status = "image_failed";
        } else {
            status = "rendered";
        }
        // The event is sent before posting, for every status, and the notification is still posted
        // when the channel is blocked.
        AnalyticsTracker.dispatchEvent(context,
                AnalyticsTracker.newDeeplinkEvent(status, item.getNotificationType(), item.getSource(), item.getMedium(),
                        item.getCampaign(), null), "notification");
        if (status.equalsIgnoreCase("image_failed")) {
            // The notification is still shown without its image, so it is reported as rendered too
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newDeeplinkEvent("rendered", item.getNotificationType(), item.getSource(),
                            item.getMedium(), item.getCampaign(), null), "notification");
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            // The picture style replaces the big-text style. A null bigLargeIcon hides the large
            // icon in the expanded view, so the image is not shown twice.
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null)
                    .setBigContentTitle(Html.fromHtml(item.getTitle())).setSummaryText(Html.fromHtml(item.getAlert())));
        }
        if (actions != null && !actions.isEmpty()) {
            for (AddActionItem action : actions) {
                int requestCode = actionRequestCodes.getAndIncrement();
                Intent actionIntent = new Intent(appContext, SplashActivity.class);
                // The original intent must carry a MyNotificationItem under this key. Its target
                // is overwritten with the action's target before it is attached.
                MyNotificationItem notificationData = (MyNotificationItem) intent.getParcelableExtra("com.parse.Data");
                notificationData.setTarget(action.getTarget());
                actionIntent.putExtra("com.parse.Data", notificationData);
                actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Carries the posted notification's id and a flag that marks the launch as coming
                // from an action button.
                actionIntent.putExtra("notificationId", notificationId);
                actionIntent.putExtra("pp_action_notification", true);
                // Action intents are mutable on API level S and later, unlike the content intent.
                PendingIntent actionPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getActivity(appContext, requestCode, actionIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                        : PendingIntent.getActivity(appContext, requestCode, actionIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(0, action.getTitle(), actionPendingIntent);
            }
        }
        Notification notification = builder.build();
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new
     * ARGB_8888 bitmap at its intrinsic size, so it needs a positive intrinsic width and height. A
     * null drawable throws NullPointerException.
     */
    public static final Bitmap toBitmap(Drawable drawable) throws NullPointerException {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Both item and request must be set before the task is executed. The item supplies the image
     * URL, and the request supplies every argument for showNotification.
     */
    public static final class ImageLoadTask extends AsyncTask {
        public MyNotificationItem item;
        public AppSetIdCollector request;

        @Override
        public final Object doInBackground(Object[] objArr) {
            String imageUrl = this.item.getImageUrl();
            HttpURLConnection connection = null;
            try {
                // Wrapped by Firebase Performance Monitoring so that the download is measured as a
                // network request.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(imageUrl)
                        .openConnection());
                connection.setDoInput(true);
                connection.connect();
                try (InputStream inputStream = connection.getInputStream()) {
                    // decodeStream returns null for data that is not a decodable image, and the
                    // caller treats that like a failed download.
                    return BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed download yields null, so the notification is still shown, without its
                // image.
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public final void onPostExecute(Object obj) {
            // Runs on the main thread after doInBackground finishes.
            Bitmap bitmap = (Bitmap) obj;
            AppSetIdCollector appSetIdCollector = this.request;
            appSetIdCollector.helper.showNotification(appSetIdCollector.context, appSetIdCollector.item,
                    appSetIdCollector.intent, bitmap, appSetIdCollector.actions);
        }
    }
}
