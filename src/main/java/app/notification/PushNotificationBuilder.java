/*
 * Builds and posts custom rich push notifications in three layouts: an auto-flipping image
 * carousel, a manually paged carousel, and a countdown timer. showNotification is the entry point
 * and reads the public fields, so they must be filled in before it runs. It picks a layout from
 * temp and checks the fields that layout needs. It then fills collapsed and expanded RemoteViews
 * through the shared static binders, creates the channel on Android O and later, posts the
 * notification and reports an analytics event with the outcome. Carousel images are loaded by
 * Picasso into the posted notification's views, the timer layout also downloads its image through
 * loadImage into imageHolder, and taps come back through PendingIntents from buildActivityIntent
 * and buildBroadcastIntent.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.app.f_2;
import androidx.browser.trusted.c_2;
import androidx.compose.ui.autofill.z_2;
import androidx.compose.ui.graphics.s2_2;
import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.helper.PushTemplateRichNotificationReceiver;
import com.zalvilix.purplle.model.MyNotificationItem;

import com.squareup.picasso.Picasso;
import app.prefs.AppPreferences;
import templates.TemplateType;
import utils.PushUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Holds one push payload in public mutable fields; the timer path rewrites title, imageUrl and
 * message after its first post and hands this same instance to TimerNotificationRunnable.
 */
public final class PushNotificationBuilder {

    /**
     * When null, showNotification returns at once without posting or reporting anything.
     */
    public String templateId;
    public String username;
    /**
     * Passed to TemplateType.ordinal; results 1, 2 and 6 select the auto carousel, manual carousel
     * and timer layouts, and any other result posts nothing and sends no event.
     */
    public int temp;
    public String title;
    public String subtitle;
    public String message;
    /**
     * Color string for the background of both views; all three layouts require it to be non-empty,
     * and pure white or black is left unapplied.
     */
    public String bgBaseColor;
    public String imageUrl;
    public String largeIconUrl;
    /**
     * Either carousel needs at least three entries; at most the first five are used, stopping at
     * the first null or empty one.
     */
    public ArrayList<String> carouselImages;
    public String dest;
    /**
     * Timer layout only: replaces imageUrl after the first post, for the follow-up built by
     * TimerNotificationRunnable.
     */
    public String overrideImageUrl;
    /**
     * The manual carousel requires at least one entry; the first becomes pushData's target and the
     * whole list reaches the arrow intents through the extras.
     */
    public ArrayList<String> carouselDeeplinks;
    /**
     * Supplies type, source, medium and campaign for analytics, and is attached to every click and
     * arrow intent under "com.parse.Data".
     */
    public MyNotificationItem pushData;
    /**
     * Timer layout only, like overrideTitle: applied after the first post so only the follow-up
     * notification shows it.
     */
    public String overrideMessage;
    public String overrideTitle;
    /**
     * Countdown length in seconds counted from now; when non-null it takes precedence over
     * timerMillis.
     */
    public String timer;
    /**
     * Color strings for the title and message text; null, empty, "#000000" and "#ffffff" keep the
     * layout's own colors.
     */
    public String mTitleColor;
    public String mMessageColor;
    /**
     * Treated as an absolute deadline in epoch seconds, compared against the current time divided
     * by 1000; read only when timer is null.
     */
    public String timerMillis;
    /**
     * Assigned at the start of showNotification from the system service; every post and channel
     * call goes through it.
     */
    public NotificationManager mNotificationManager;
    public String channelId;
    /**
     * Handed with channelId and channelName to build the channel on Android O and later; the
     * importance used for analytics is read back from the system instead.
     */
    public Integer channelImportance;
    public String channelName;
    public String channelDescription;
    /**
     * Schedules the download task that loadImage builds.
     */
    public MainThreadDispatcher executor;
    /**
     * Its bitmap is written by loadImage on the main thread and read by the timer layout to choose
     * between rendered and image_failed, so it must be set before a timer notification is shown.
     */
    public ImageHolder imageHolder;

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is painted onto a new ARGB_8888
     * bitmap of its intrinsic size, which must be positive because Bitmap.createBitmap rejects
     * zero or negative dimensions.
     */
    public static Bitmap toBitmap(Drawable drawable) throws NullPointerException {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, otherwise draw paints at whatever bounds the drawable last
        // had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Loads the dot separator image used between header items, falling back to the application
     * icon.
     */
    public static Bitmap getLogoBitmap(Context ctx) throws NullPointerException
    {
        try
        {
            Drawable dr = ctx.getResources().getDrawable(R.drawable.pt_dot_sep);
            if (dr != null)
                return toBitmap(dr);

            // A null drawable is turned into an exception so that the same catch block handles
            // both a missing drawable and a failed lookup.
            throw new Exception("Logo is null");
        }
        catch (Exception e)
        {
            // Reached on any exception from the block above; an exception thrown here, for example
            // from toBitmap, propagates to the caller.
            Drawable dr = ctx.getPackageManager().getApplicationIcon(ctx.getApplicationInfo());
            return toBitmap(dr);
        }
    }

    /**
     * Fills the header shared by all layouts: application label, current time and the optional
     * subtitle.
     */
    public static void bindHeader(RemoteViews views, final Context context, final String subtitle) {
        //Not used further
        ArrayList<Integer> values = PushUtils.values;

        //App name
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as a literal, so nonLocalizedLabel is read
        // instead of a string resource.
        String applicationName = labelRes == 0
                ? applicationInfo.nonLocalizedLabel.toString()
                : context.getString(labelRes);
        views.setTextViewText(R.id.app_name, applicationName);

        //Time
        String date = DateUtils.formatDateTime(context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME);
        // The time is formatted once, when the views are built, with FORMAT_SHOW_TIME only, so the
        // header shows clock time without a date and does not update.
        views.setTextViewText(R.id.timestamp, date);

        //Sub-title/Subhead
        if (null == subtitle || subtitle.isEmpty()) {
            // Hiding sep_subtitle as well removes the dot separator that would otherwise sit
            // beside an empty subtitle.
            views.setViewVisibility(R.id.sub_title, View.GONE);
            views.setViewVisibility(R.id.sep_subtitle, View.GONE);
        } else {
            // Before N the subtitle is parsed as HTML with the one-argument Html.fromHtml; on N
            // and later it is passed to f_2.b instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                views.setTextViewText(R.id.sub_title,
                    f_2.b(subtitle));
            } else {
                views.setTextViewText(R.id.sub_title,
                        Html.fromHtml(subtitle));
            }
        }
    }

    /**
     * Colors the collapsed view's root; null, empty, and pure white or black in any letter case,
     * such as "#FFFFFF", keep the layout's default background.
     */
    public static void setSmallBackground(final RemoteViews views, final String baseColor) {
        if(null != baseColor && !baseColor.isEmpty())
        {
            // The white/black test uses the untrimmed string while parseColor gets the trimmed
            // one, and Color.parseColor throws IllegalArgumentException for text it cannot parse,
            // such as "red1".
            if(!baseColor.equalsIgnoreCase("#ffffff")&& !baseColor.equalsIgnoreCase("#000000") ) {
                views.setInt(R.id.content_view_small, "setBackgroundColor",
                        Color.parseColor(baseColor.trim()));
            }
        }
    }

    /**
     * Same rules as setSmallBackground, applied to the expanded view's root content_view_big.
     */
    public static void setBigBackground(final RemoteViews views, final String baseColor) {
        if(null != baseColor && !baseColor.isEmpty())
        {
            if(!baseColor.equalsIgnoreCase("#ffffff") && !baseColor.equalsIgnoreCase("#000000")) {
                views.setInt(R.id.content_view_big, "setBackgroundColor",
                        Color.parseColor(baseColor.trim()));
            }
        }
    }

    /**
     * A null or empty message leaves the layout's text untouched; otherwise it is parsed as HTML
     * before N and passed to f_2.b on N and later.
     */
    public static void setMessage(final RemoteViews views, final String message) {
        if(null != message && !message.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                views.setTextViewText(R.id.msg,
                    f_2.b(message));
            } else {
                views.setTextViewText(R.id.msg, Html.fromHtml(message));
            }

        }
    }
    /**
     * The parameter holds a color string, not message text; null, empty, black and white are
     * skipped, and any other value must be parseable by Color.parseColor or it throws.
     */
    public static void setMessageColor(final RemoteViews views, final String message) {
        if(null != message && !message.isEmpty()
                && !message.equalsIgnoreCase("#000000")
                && !message.equalsIgnoreCase("#ffffff"))
            views.setTextColor(R.id.msg, Color.parseColor(message.trim()));
    }

    /**
     * Writes to the title id from the androidx.media R class, so every layout used here must give
     * its title view that id.
     */
    public static void setTitle(final RemoteViews views, final String message) {
        if(null != message && !message.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                views.setTextViewText(androidx.media.R.id.title,
                        f_2.b(message));
            } else {
                views.setTextViewText(androidx.media.R.id.title, Html.fromHtml(message));
            }
        }
    }

    /**
     * Same filtering as setMessageColor, applied to that title view.
     */
    public static void setTitleColor(final RemoteViews views, final String message) {
        if(null != message && !message.isEmpty()
                && !message.equalsIgnoreCase("#000000")
                && !message.equalsIgnoreCase("#ffffff")) {

            views.setTextColor(androidx.media.R.id.title, Color.parseColor(message.trim()));

        }
    }
    /**
     * Applies the builder settings shared by the auto carousel and timer layouts; the manual
     * carousel repeats them inline because it also sets a delete intent. On Android O and later
     * the DEFAULT_SOUND set here is later replaced by setDefaults(-1).
     */
    public static void configureBuilder(NotificationCompat.Builder builder, RemoteViews views,
                                 RemoteViews bigViews,
                                 final String title,
                                 PendingIntent pendingIntent) {
        builder
                .setSmallIcon(R.drawable.notification_icon)
                .setAutoCancel(true)
                .setContentTitle(Html.fromHtml(title))
                .setCustomContentView(views)
                .setCustomBigContentView(bigViews)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }

    /**
     * Entry point; posts nothing when templateId is null or the chosen layout's checks fail, and
     * when the stored notification preference is off it only reports notification_switch_off.
     */
    public final void showNotification(final Context context, final Bundle extras) {
        if (templateId == null) return;
        mNotificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        boolean systemNotificationOn = AppPreferences.syncNotificationOn(context);
        if (!systemNotificationOn) {
            final String processingEvent = "notification_switch_off";
            // This event uses "FCM" as its type rather than pushData's notification type.
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newDeeplinkEvent(processingEvent,
                            "FCM", pushData.getSource(), pushData.getMedium(),
                            pushData.getCampaign(), null),
                    "notification");
            return;
        }
        // Uptime in milliseconds truncated to int; the same value is the click intent's request
        // code, the Picasso and ImageLoaderThread target id, and the id passed to
        // TimerNotificationRunnable.
        final int notificationId = (int) SystemClock.uptimeMillis();
        // Each case leaves the switch with break, either from its validation check or at the end
        // of its block, so no case runs into the next.
        switch (TemplateType.ordinal(temp)) {
            case 1: {
                // Auto carousel: requires title, message, background color and at least three
                // carousel images; otherwise nothing is posted and no event is sent.
                boolean isAutoCarouselValid = true;
                //Auto-carousel param checks
                if ((null == title || title.isEmpty())
                        || null == message || message.isEmpty()
                        || null == carouselImages || carouselImages.size() < 3
                        || null == bgBaseColor || bgBaseColor.isEmpty()) {
                    isAutoCarouselValid = false;
                    break;
                }

                if (isAutoCarouselValid) {
                    Bundle dat = extras;
                    dat.toString();

                    final RemoteViews bigViews = new RemoteViews(context.getPackageName(),
                            R.layout.auto_carousel_rich_purplle);
                    final RemoteViews collapsedViews = new RemoteViews(context
                            .getPackageName(), R.layout.content_view_small_rich_purplle);
                    bindHeader(bigViews, context, this.subtitle);
                    bindHeader(collapsedViews, context, this.subtitle);
                    setTitle(bigViews, title);
                    setTitle(collapsedViews, title);
                    setMessage(bigViews, message);
                    setMessage(collapsedViews, message);
                    // The separator bitmap is produced four times, once per ImageView: subtitle
                    // and time separators in both views.
                    collapsedViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    collapsedViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    setBigBackground(bigViews, bgBaseColor);
                    setSmallBackground(collapsedViews, bgBaseColor);
                    setTitleColor(bigViews, mTitleColor);
                    setTitleColor(collapsedViews, mTitleColor);
                    setMessageColor(bigViews, mMessageColor);
                    setMessageColor(collapsedViews, mMessageColor);
                    // The expanded view's ViewFlipper advances every 2000 ms without user input.
                    bigViews.setInt(R.id.view_flipper, "setFlipInterval", 2000);

                    // Taps open SplashActivity with pushData and the extras; buildActivityIntent
                    // sets its flags and request code.
                    final Intent clickIntent = new Intent(context, SplashActivity.class);
                    final PendingIntent pendingIntent;
                    if (dest != null) {
                        pendingIntent = buildActivityIntent(context, notificationId, extras, clickIntent);
                    } else {
                        pendingIntent = buildActivityIntent(context, notificationId, extras, clickIntent);
                    }

                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(context, "com.example.app");

                    configureBuilder(builder, collapsedViews, bigViews, title,
                            pendingIntent);

                    final int importance;
                    // On Android O and later the channel is registered before each post.
                    // Importance is then read back from the registered channel, which reflects any
                    // change the user made, rather than taken from channelImportance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        s2_2.b();
                        NotificationChannel notificationChannel = c_2.c(channelId, channelName, channelImportance);
                        notificationChannel.setDescription(channelDescription);
                        z_2.b(notificationChannel);
                        if (null != mNotificationManager) {
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }
                        // -1 is DEFAULT_ALL, replacing the DEFAULT_SOUND that configureBuilder
                        // set.
                        builder.setChannelId(channelId).setDefaults(-1);

                        if (null != mNotificationManager) {
                            // getNotificationChannel returns null for an unknown id; the channel
                            // with this channelId was registered just above.
                            importance = mNotificationManager.getNotificationChannel(channelId).getImportance();
                        } else {
                            importance = NotificationManager.IMPORTANCE_HIGH;
                        }
                    } else {
                        importance = NotificationManager.IMPORTANCE_HIGH;
                    }

                    // The Notification is built before any image arrives; Picasso writes each
                    // image into the RemoteViews later and re-posts this object under
                    // notificationId.
                    final Notification notif = builder.build();

                    //Collapsed large icon
                    if (null == largeIconUrl) {
                        collapsedViews.setViewVisibility(R.id.large_icon, View.GONE);
                    } else {
                        Picasso.get().load(largeIconUrl).into(collapsedViews, R.id.large_icon, notificationId, notif);
                    }

                    //Loading View Flipper Images
                    Integer[] layout = {R.layout.auto_carousel_flipper_image1, R.layout.auto_carousel_flipper_image2,
                            R.layout.auto_carousel_flipper_image3,
                            R.layout.auto_carousel_flipper_image4, R.layout.auto_carousel_flipper_image5
                    };
                    // layout[i] and ids[i] pair by index, so the i-th flipper child holds the
                    // ImageView with the i-th id; five pairs cap the carousel at five images.
                    Integer[] ids = {R.id.image_auto_view_big_1, R.id.image_auto_view_big_2,
                            R.id.image_auto_view_big_3,
                            R.id.image_auto_view_big_4, R.id.image_auto_view_big_5
                    };
                    // Clears any children declared in the layout so the flipper holds only the
                    // images added below.
                    bigViews.removeAllViews(R.id.view_flipper);
                    int modifiedCarouselImageSize = 0;
                    for (int i = 0; i < carouselImages.size(); i++) {
                        // Stops at the first null or empty URL, so later valid URLs are skipped;
                        // for example ["a", "b", "", "c"] adds two images.
                        if (i >= 5 || carouselImages.get(i) == null || carouselImages.get(i).isEmpty()) {
                            break;
                        }
                        final RemoteViews imageFlipView = new RemoteViews(context.getPackageName(),
                                layout[i]);
                        bigViews.addView(R.id.view_flipper, imageFlipView);
                        Picasso.get().load(carouselImages.get(i)).into(bigViews, ids[i], notificationId, notif);
                        modifiedCarouselImageSize++;
                    }

                    // Posting needs more than two images actually added; in the example above, two
                    // images means nothing is posted and no event is sent, even though validation
                    // counted four entries.
                    if (modifiedCarouselImageSize > 2) {
                        mNotificationManager.notify(notificationId, notif);
                        // channel_blocked when the channel importance is IMPORTANCE_NONE,
                        // otherwise image_failed or rendered by the conditions below.
                        final String processingEvent = importance == NotificationManager.IMPORTANCE_NONE
                                ? "channel_blocked"
                                : null != pushData.getImageUrl()
                                && !pushData.getImageUrl().trim().isEmpty()
                                && null == carouselImages
                                ? "image_failed"
                                : "rendered";
                        AnalyticsTracker.dispatchEvent(context,
                                AnalyticsTracker.newDeeplinkEvent(processingEvent,
                                        pushData.getNotificationType(), pushData.getSource(), pushData.getMedium(),
                                        pushData.getCampaign(), null),
                                "notification");
                    }

                    break;
                }
            }

            case 2: {
                // Manual carousel: same requirements as the auto carousel, plus at least one
                // deeplink.
                boolean isCarouselValid = true;
                //Carousel param checks
                if ((null == title || title.isEmpty())
                        || null == message || message.isEmpty()
                        || null == carouselDeeplinks || carouselDeeplinks.size() == 0
                        || null == carouselImages || carouselImages.size() < 3
                        || null == bgBaseColor || bgBaseColor.isEmpty()) {
                    isCarouselValid = false;
                    break;
                }

                if (isCarouselValid) {
                    ComponentName receiver =
                            new ComponentName(context, PushTemplateRichNotificationReceiver.class);

                    PackageManager pm =
                            context.getPackageManager();

                    // The dismiss and arrow broadcasts target
                    // PushTemplateRichNotificationReceiver, so that component is enabled here
                    // before they can be sent; DONT_KILL_APP keeps the running process alive
                    // across the change.
                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    RemoteViews bigViews = new RemoteViews(context.getPackageName(),
                            R.layout.manual_carousel_purplle);
                    RemoteViews collapsedViews = new RemoteViews(context
                            .getPackageName(), R.layout.content_view_small_rich_purplle);
                    bindHeader(bigViews, context, this.subtitle);
                    bindHeader(collapsedViews, context, this.subtitle);
                    setTitle(bigViews, title);
                    setTitle(collapsedViews, title);
                    setMessage(bigViews, message);
                    setMessage(collapsedViews, message);
                    collapsedViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    collapsedViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    setBigBackground(bigViews, bgBaseColor);
                    setSmallBackground(collapsedViews, bgBaseColor);
                    setTitleColor(bigViews, mTitleColor);
                    setTitleColor(collapsedViews, mTitleColor);
                    setMessageColor(bigViews, mMessageColor);
                    setMessageColor(collapsedViews, mMessageColor);
                    // The carousel starts at the first image, so only the right arrow is shown at
                    // first.
                    bigViews.setViewVisibility(R.id.leftArrowPos0, View.GONE);
                    bigViews.setViewVisibility(R.id.rightArrowPos0, View.VISIBLE);

                    final Intent clickIntent = new Intent(context, SplashActivity.class);
                    // Set before buildActivityIntent attaches pushData to the click intent, so the
                    // attached object carries the first deeplink as its target.
                    pushData.setTarget(carouselDeeplinks.get(0));
                    String target = carouselDeeplinks.get(0);
                    final PendingIntent pendingIntent = buildActivityIntent(context, notificationId, extras, clickIntent);

                    // Used as the delete intent: it fires when the notification is swiped away and
                    // carries the extras plus pt_dismiss_intent=true to the receiver.
                    final Intent dismissIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                    dismissIntent.putExtras(extras);
                    dismissIntent.putExtra("pt_dismiss_intent", true);
                    final PendingIntent dismissPendingIntent;

                    // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                    // added there; FLAG_CANCEL_CURRENT with a millisecond-based request code
                    // replaces any earlier delete intent that matches.
                    if(Build.VERSION.SDK_INT >= 31){
                        dismissPendingIntent = PendingIntent.getBroadcast(context,
                            (int) System.currentTimeMillis(),
                            dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }else {
                         dismissPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                                dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    }

                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(context, "com.example.app");

                    // Same settings as configureBuilder, plus setDeleteIntent.
                    builder
                            .setSmallIcon(R.drawable.notification_icon)
                            .setAutoCancel(true)
                            .setContentTitle(Html.fromHtml(title))
                            .setCustomContentView(collapsedViews)
                            .setCustomBigContentView(bigViews)
                            .setDeleteIntent(dismissPendingIntent)
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true);

                    final int importance;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        s2_2.b();
                        NotificationChannel notificationChannel = c_2.c(channelId, channelName, channelImportance);
                        notificationChannel.setDescription(channelDescription);
                        z_2.b(notificationChannel);
                        if (null != mNotificationManager) {
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder.setChannelId(channelId).setDefaults(-1);

                        if (null != mNotificationManager) {
                            importance = mNotificationManager.getNotificationChannel(channelId).getImportance();
                        } else {
                            importance = NotificationManager.IMPORTANCE_HIGH;
                        }
                    } else {
                        importance = NotificationManager.IMPORTANCE_HIGH;
                    }

                    // Built before the images load; Picasso re-posts it under notificationId as
                    // each one arrives.
                    final Notification notif = builder.build();

                    //Loading Carousel Images
                    ArrayList<String> carouselList = new ArrayList<>();
                    // The manual layout has five image ids, so at most five images load;
                    // carouselList keeps, in order, exactly the URLs that were loaded.
                    Integer[] ids = {R.id.iv_carousel_first, R.id.iv_carousel_second,
                            R.id.iv_carousel_third,
                            R.id.iv_carousel_fourth, R.id.iv_carousel_fifth
                    };
                    boolean initialCarouselSet = false;
                    int initialCarouselIndex = 0;
                    int modifiedCarouselImageSize = 0;
                    // Stops at the first null or empty URL, the same way as the auto carousel
                    // loop; modifiedCarouselImageSize counts the images handed to Picasso.
                    for (int i = 0; i < carouselImages.size(); i++) {
                        if (i >= ids.length || carouselImages.get(i) == null || carouselImages.get(i).isEmpty()) {
                            break;
                        }
                        modifiedCarouselImageSize ++;
                        Picasso.get().load(carouselImages.get(i)).into(bigViews, ids[i], notificationId, notif);
                        if (!initialCarouselSet) {
                            initialCarouselSet = true;
                            initialCarouselIndex = i;
                        }
                        carouselList.add(carouselImages.get(i));
                    }
                    // Shows the first child of carousel_image, matching the starting index stored
                    // in pt_manual_carousel_current.
                    bigViews.setDisplayedChild(R.id.carousel_image, 0);
                    // These keys are added after the click and dismiss intents copied extras, so
                    // only the arrow intents below carry them; pt_carousel_deeplink holds the full
                    // input list, not trimmed to the loaded images.
                    extras.putInt("pt_manual_carousel_current", initialCarouselIndex);
                    extras.putStringArrayList("pt_carousel_images", carouselList);
                    extras.putStringArrayList("pt_carousel_deeplink", carouselDeeplinks);
                    extras.putInt("manual_carousel_from", 0);

                    //Add a next button intent.
                    Intent rightIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                    // putExtras runs after these two keys are set, so a key of the same name
                    // inside extras would replace them.
                    rightIntent.putExtra("right_swipe", true);
                    rightIntent.putExtra("notificationId", notificationId);
                    rightIntent.putExtras(extras);
                    // buildBroadcastIntent adds pushData and extras again; the left and right
                    // intents differ only in right_swipe.
                    final PendingIntent rightPendingIntent = buildBroadcastIntent(context, rightIntent, extras);
                    bigViews.setOnClickPendingIntent(R.id.rightArrowPos0, rightPendingIntent);

                    //Set intent for left button
                    Intent leftIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                    leftIntent.putExtra("right_swipe", false);
                    leftIntent.putExtra("notificationId", notificationId);
                    leftIntent.putExtras(extras);
                    final PendingIntent leftPendingIntent = buildBroadcastIntent(context, leftIntent, extras);
                    bigViews.setOnClickPendingIntent(R.id.leftArrowPos0, leftPendingIntent);

                    // image_failed when pushData has a non-blank image URL and two or fewer images
                    // were added; for example, two valid URLs mean no post and an image_failed
                    // event.
                    final String processingEvent = importance == NotificationManager.IMPORTANCE_NONE
                            ? "channel_blocked"
                            : null != pushData.getImageUrl()
                            && !pushData.getImageUrl().trim().isEmpty()
                            && modifiedCarouselImageSize <= 2
                            ? "image_failed"
                            : "rendered";
                    // Unlike the auto carousel, the event below is sent even when this check skips
                    // the post.
                    if (modifiedCarouselImageSize > 2) {
                        mNotificationManager.notify(notificationId, notif);
                    }
                    AnalyticsTracker.dispatchEvent(context,
                            AnalyticsTracker.newDeeplinkEvent(processingEvent,
                                    pushData.getNotificationType(), pushData.getSource(), pushData.getMedium(),
                                    pushData.getCampaign(), null),
                            "notification");

                    break;
                }
            }
            
            case 6: {
                // Timer: requires title, message and background color; the countdown length then
                // comes from timer or timerMillis, and a missing or past deadline posts nothing
                // and sends no event.
                boolean isTimerValid = true;
                //Timer param checks
                if (null == title || title.isEmpty()
                        || null == message || message.isEmpty()
                        || null == bgBaseColor || bgBaseColor.isEmpty()) {
                    isTimerValid = false;
                    break;
                }

                int timerMil;
                if (null != timer) {
                    // timer is in seconds, so "10" gives 11000 ms. Integer.parseInt throws
                    // NumberFormatException on non-numeric text, and values above 2147482 seconds
                    // overflow int.
                    timerMil = (Integer.parseInt(timer) * 1000) + 1000;
                } else {
                    if (null == timerMillis) {
                        // With both timer and timerMillis null there is no countdown to show, so
                        // nothing is posted.
                        break;
                    }
                    // The deadline is compared in whole seconds, and a deadline at or before now
                    // ends here. For example, with now at 1000 s and a deadline of 1030 s, 30 s
                    // remain and timerMil becomes 31000 ms.
                    if (Integer.parseInt(timerMillis)
                            <= TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) {
                        break;
                    }
                    //One extra second is added to round off the countdown.
                    timerMil = (int) ((Integer.parseInt(timerMillis)
                            - (System.currentTimeMillis() / 1000L)) * 1000L) + 1000;
                }

                if (isTimerValid) {
                    Bundle dat = extras;
                    dat.toString();

                    RemoteViews bigViews = new RemoteViews(context.getPackageName(),
                            R.layout.timer_expanded_layout);
                    RemoteViews collapsedViews = new RemoteViews(context
                            .getPackageName(), R.layout.timer_collaps_layout);
                    bindHeader(bigViews, context, this.subtitle);
                    bindHeader(collapsedViews, context, this.subtitle);
                    setTitle(bigViews, title);
                    setTitle(collapsedViews, title);
                    collapsedViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    collapsedViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep_subtitle, getLogoBitmap(context));
                    bigViews.setImageViewBitmap(R.id.sep, getLogoBitmap(context));
                    setMessage(bigViews, message);
                    setMessage(collapsedViews, message);
                    setTitleColor(bigViews, mTitleColor);
                    setTitleColor(collapsedViews, mTitleColor);
                    setMessageColor(bigViews, mMessageColor);
                    setMessageColor(collapsedViews, mMessageColor);

                    // The chronometer base is measured on elapsedRealtime, so now plus timerMil
                    // places the end on that clock; both views get the same end time.
                    collapsedViews.setChronometer(androidx.media.R.id.chronometer,
                            SystemClock.elapsedRealtime() + timerMil, null, true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NotificationViews.setCountDownChronometer(collapsedViews);
                    }
                    bigViews.setChronometer(androidx.media.R.id.chronometer,
                            SystemClock.elapsedRealtime() + timerMil, null, true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NotificationViews.setCountDownChronometer(bigViews);
                    }

                    final Intent clickIntent = new Intent(context, SplashActivity.class);
                    final PendingIntent pendingIntent;
                    if (dest != null) {
                        pendingIntent = buildActivityIntent(context, notificationId, extras, clickIntent);
                    } else {
                        pendingIntent = buildActivityIntent(context, notificationId, extras, clickIntent);
                    }

                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(context, "com.example.app");

                    configureBuilder(builder, collapsedViews, bigViews, title,
                            pendingIntent);
                    // setTimeoutAfter makes the system cancel the notification after timerMil
                    // milliseconds on Android O and later.
                    builder.setUsesChronometer(true);
                    builder.setTimeoutAfter(timerMil);

                    final int importance;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        s2_2.b();
                        NotificationChannel notificationChannel = c_2.c(channelId, channelName, channelImportance);
                        notificationChannel.setDescription(channelDescription);
                        z_2.b(notificationChannel);
                        if (null != mNotificationManager) {
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder.setChannelId(channelId).setDefaults(-1);

                        if (null != mNotificationManager) {
                            importance = mNotificationManager.getNotificationChannel(channelId).getImportance();
                        } else {
                            importance = NotificationManager.IMPORTANCE_HIGH;
                        }
                    } else {
                        importance = NotificationManager.IMPORTANCE_HIGH;
                    }

                    final Notification notif = builder.build();
                    setSmallBackground(collapsedViews, bgBaseColor);
                    setBigBackground(bigViews, bgBaseColor);
                    // With no URL the expanded ImageView is hidden; otherwise ImageLoaderThread
                    // receives the views, id and built notification to fetch the image.
                    if (null == imageUrl || imageUrl.isEmpty()) {
                        bigViews.setViewVisibility(R.id.image_view_big, View.GONE);
                    } else {
                        final Integer notificationId2 = notificationId;
                        new ImageLoaderThread(imageUrl, bigViews, notificationId2,
                                notif).start();
                    }
                    // Posted unconditionally once validation and the deadline check have passed.
                    mNotificationManager.notify(notificationId, notif);

                    final String processingEvent;
                    if (importance == NotificationManager.IMPORTANCE_NONE) {
                        processingEvent = "channel_blocked";
                    } else {
                        // The image is fetched again through loadImage to fill imageHolder. The
                        // check below reads imageHolder.bitmap at once, so it reflects this
                        // download only if runOnMainThread ran the task before returning. A null
                        // bitmap leads to image_failed whenever pushData has a non-blank image
                        // URL.
                        if (null != imageUrl) {
                            loadImage(imageUrl, executor);
                        }
                        processingEvent = null == pushData.getImageUrl()
                                || pushData.getImageUrl().trim().isEmpty()
                                || imageHolder.bitmap != null
                                ? "rendered"
                                : "image_failed";
                    }

                    AnalyticsTracker.dispatchEvent(context,
                            AnalyticsTracker.newDeeplinkEvent(processingEvent,
                                    pushData.getNotificationType(), pushData.getSource(), pushData.getMedium(),
                                    pushData.getCampaign(), null),
                            "notification");

                    final Handler mainHandler = new Handler(Looper.getMainLooper());

                    // The override fields are copied only after the first notification was built
                    // and posted, so they affect only the follow-up built by
                    // TimerNotificationRunnable, which receives this instance.
                    if (null != overrideTitle && !overrideTitle.isEmpty()) {
                        title = overrideTitle;
                    }
                    if (null != overrideImageUrl && !overrideImageUrl.isEmpty()) {
                        imageUrl = overrideImageUrl;
                    }
                    if (null != overrideMessage && !overrideMessage.isEmpty()) {
                        message = overrideMessage;
                    }
                    // Runs on the main looper half a second before the timeout: timer "10" gives
                    // timerMil 11000, so the runnable fires after 10500 ms.
                    mainHandler.postDelayed(new TimerNotificationRunnable(this,
                            context, notificationId, extras), timerMil - 500);


                    break;
                }
            }
        }
    }

    public final void loadImage(final String lastIconUrl, MainThreadDispatcher executor) {
        final String cleanIconUrl
                = (lastIconUrl).replace("///", "/")
                .replace("//", "/")
                .replace("http:/", "http://")
                .replace("https:/", "https://")
                ;
        // The connection, download and decode all run wherever runOnMainThread schedules this
        // task.
        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(cleanIconUrl);
                    // instrument wraps the connection so Firebase Performance records the request;
                    // doInput must be set before the body can be read.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setDoInput(true);
                    connection.connect();

                    final InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that null still
                    // overwrites imageHolder.bitmap.
                    final Bitmap bmp = BitmapFactory.decodeStream(input);
                    input.close();

                    Runnable proxy = new Runnable() {
                        @Override
                        public void run() {
                            imageHolder.bitmap = bmp;
                        }
                    };
                    // The holder is written on the main thread: directly when the task is already
                    // there, otherwise through a post to a main-looper Handler, which means the
                    // write lands later.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        proxy.run();
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(proxy);
                    }
                } catch (final IOException e) {
                    // Network and stream errors are only logged; imageHolder keeps whatever value
                    // it had.
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the connection is released either way.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Builds the tap intent for the given activity. The request code is the notification id, so
     * FLAG_UPDATE_CURRENT only replaces the extras of a pending intent that has the same id and an
     * equal Intent.
     */
    public final PendingIntent buildActivityIntent(Context context, int notifId,
                                              Bundle extras, Intent intent) {
        intent.putExtra("com.parse.Data", pushData);
        intent.putExtras(extras);
        // NEW_TASK together with CLEAR_TASK clears the activity's existing task before it starts,
        // so the target activity opens as the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent pendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added on S
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, notifId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notifId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * PendingIntents are matched on request code plus Intent.filterEquals, which ignores extras.
     * The left and right arrow intents differ only in extras, so each call takes its request code
     * from System.nanoTime, which differs between the two calls.
     */
    public final PendingIntent buildBroadcastIntent(Context context, Intent intent, Bundle extras) {
        // pushData goes under the same key as in buildActivityIntent, followed by the caller's
        // extras.
        intent.putExtra("com.parse.Data", pushData);
        intent.putExtras(extras);
        //Intent flag
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        final PendingIntent pendingIntent;
        // Same API 31 mutability rule as buildActivityIntent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getBroadcast(context, (int)System.nanoTime(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, (int)System.nanoTime(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

}
