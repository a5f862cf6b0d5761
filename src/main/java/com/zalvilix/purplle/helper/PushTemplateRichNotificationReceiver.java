/*
 * Drives a manually swiped image-carousel notification and its related actions from broadcast
 * intents. onReceive first copies the channel, title, carousel lists and two flags from the extras
 * into fields, then takes one of three paths. A dismiss intent deletes the channel. A launch
 * intent logs click and app-open analytics and opens the item's target through the app scheme. Any
 * other intent is an arrow tap: it moves the posted notification's expanded view one slide, resets
 * the arrows and the tap deeplink, and reposts it under the same id. The arrows and the delete
 * action all broadcast back to this receiver, so the carousel position travels only in the extras,
 * under pt_manual_carousel_current.
 */
package com.zalvilix.purplle.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import util.FreeGiftsList;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.MyNotificationItem;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * Fields hold values parsed from the current intent; they are read later in the same onReceive
     * and in createPendingIntent.
     */
    public class PushTemplateRichNotificationReceiver extends BroadcastReceiver {

            public String title;
            /**
             * Defaults used when the extras carry no readable pp_channel object.
             */
            public String channelName = "Beauty price drop alerts, sale and deals";
            public String channelKey = "beauty_price_drop_alerts_sale_and_deals";
            /**
             * Both stay false unless their extras are present; dismiss is checked before launch.
             */
            public boolean dismissIntent, launchIntent;
            public ArrayList<String> carouselImages;
            public ArrayList<String> carouselDeeplinks;
            public NotificationManager notificationManager;

        /**
         * Read from the "com.parse.Data" extra and copied into every pending intent this receiver
         * builds.
         */
        public MyNotificationItem notificationItem;

        @Override
        public void onReceive(Context context, Intent intent) {

            // An intent without extras is ignored.
            if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();

                notificationItem = intent.getParcelableExtra("com.parse.Data");
                if (extras.containsKey("pp_channel")) {
                    try {
                        // getString and getInt throw when a key is missing, so a partial object
                        // can update channelName while channelKey keeps its default. The exception
                        // is printed and handling goes on.
                        JSONObject jsonObject = new JSONObject(extras.getString("pp_channel"));
                        channelName = jsonObject.getString("name");
                        int importance = jsonObject.getInt("importance");
                        channelKey = jsonObject.getString("key");
                        String description = jsonObject.getString("description");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (extras.containsKey("pp_nt")) {
                    title = extras.getString("pp_nt");
                }
                if (extras.containsKey("pp_subtitle")) {
                    String subtitle = extras.getString("pp_subtitle");
                }
                if (extras.containsKey("pp_nm")) {
                    String message = extras.getString("pp_nm");
                }
                // Both lists are read again from the extras in the arrow-tap path below.
                if (extras.containsKey("pt_carousel_deeplink")) {
                    carouselDeeplinks = extras.getStringArrayList("pt_carousel_deeplink");
                }
                if (extras.containsKey("pt_carousel_images")) {
                    carouselImages = extras.getStringArrayList("pt_carousel_images");
                }
                if (extras.containsKey("pt_dismiss_intent")) {
                    dismissIntent = extras.getBoolean("pt_dismiss_intent", false);
                }
                if (extras.containsKey("pt_launch_intent")) {
                    launchIntent = extras.getBoolean("pt_launch_intent", false);
                }
                if (extras.containsKey("pt_bg")) {
                    String backgroundURL = extras.getString("pt_bg");
                }


                // Kept in a field because the arrow-tap path uses it to repost.
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist only on Android 8.0 and later, so earlier versions
                // skip the delete. The delete intent built below sets pt_dismiss_intent, so
                // swiping the carousel away lands here.
                if (dismissIntent) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager.deleteNotificationChannel(channelKey);
                    }
                } else if (launchIntent) {
                    String notificationSource = null;
                    if (notificationItem != null) {

                        // Analytics run only when the item names a notification source: a
                        // campaign_click event, an app_open session event, and an APP_OPEN map
                        // with fixed first-session, referrer and click values.
                        if (notificationItem.getNotificationSource() != null) {

                            ProductDetails2 pushData = AnalyticsTracker.newPushEvent(notificationItem.getSource(), notificationItem.getMedium(), notificationItem.getCampaign(), notificationItem.getTarget(),AppPreferences.getDeviceId(PurplleApplication.appContext));
                            EventDataBuilder.trackEvent(PurplleApplication.appContext, "campaign_click", pushData);

                            EventDataBuilder.trackEvent(PurplleApplication.appContext, "app_open", AnalyticsTracker.newSessionEvent(notificationItem.getSource(), notificationItem.getMedium(), notificationItem.getCampaign(), "", false, false, "", notificationItem.getTarget()));

                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("source", notificationItem.getSource());
                            eventMap.put("medium", notificationItem.getMedium());
                            eventMap.put("campaign", notificationItem.getCampaign());
                            eventMap.put("isFirstSession", false);
                            eventMap.put("referrer", "");
                            eventMap.put("clickedBranchLink", false);
                            eventMap.put("visitorPpl", "");
                            eventMap.put("gclid", "");
                            eventMap.put("target", notificationItem.getTarget());
                            AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, eventMap, "APP_OPEN");
                        }

                        notificationSource = notificationItem.getNotificationSource();
                    }

                    if (notificationItem != null) {
                        String target = notificationItem.getTarget();
                        // A target that is empty after trimming, such as "  ", opens nothing;
                        // otherwise the URI is the app_scheme string followed by the target.
                        if (!target.trim().isEmpty()) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_scheme) + target));
                            i.putExtra(context.getString(R.string.notification_source), notificationSource);
                            // A receiver's context is not an activity, so starting one from it
                            // needs a new task.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    }
                } else {

                    // These extras are updated below and copied into every intent the reposted
                    // notification carries, which is how slide state moves from one tap to the
                    // next.
                    Bundle extras1 = intent.getExtras();
                    try {
                        // Defaults to 0 when the extra is absent.
                        int notificationId = extras1.getInt("notificationId");
                        Notification notification = FreeGiftsList.findNotificationById(notificationId, context);
                        RemoteViews collapsedView = null;
                        RemoteViews expandedView = null;

                        // Without a posted notification both views stay null and the showNext or
                        // showPrevious call throws. The Throwable handler below then leaves the
                        // notification unchanged.
                        if (notification != null) {
                            collapsedView = notification.contentView;
                            expandedView = notification.bigContentView;
                        }
                        boolean rightSwipe = false;
                        if (extras1.getBoolean("right_swipe")) {
                            rightSwipe = true;
                        }
                        carouselImages = extras1.getStringArrayList("pt_carousel_images");
                        carouselDeeplinks = extras1.getStringArrayList("pt_carousel_deeplink");
                        int currentSlide = extras1.getInt("pt_manual_carousel_current");
                        int newCurrentSlide = 0;
                        // The index wraps at both ends: with three images, a right tap on slide 2
                        // goes to 0 and a left tap on slide 0 goes to 2.
                        if (rightSwipe) {
                            expandedView.showNext(R.id.carousel_image);

                            if (currentSlide == carouselImages.size() - 1) {
                                newCurrentSlide = 0;
                            } else {
                                newCurrentSlide = currentSlide + 1;
                            }
                        } else {
                            expandedView.showPrevious(R.id.carousel_image);
                            if (currentSlide == 0) {
                                newCurrentSlide = carouselImages.size() - 1;
                            } else {
                                newCurrentSlide = currentSlide - 1;
                            }
                        }

                        // The last slide hides the right arrow, the first hides the left, and
                        // middle slides show both. With one image, slide 0 is also the last, so
                        // the first branch applies: right hidden, left shown.
                        if (newCurrentSlide == carouselImages.size() - 1) {
                            expandedView.setViewVisibility(R.id.rightArrowPos0, View.GONE);
                            expandedView.setViewVisibility(R.id.leftArrowPos0, View.VISIBLE);
                        } else if (newCurrentSlide == 0) {
                            expandedView.setViewVisibility(R.id.rightArrowPos0, View.VISIBLE);
                            expandedView.setViewVisibility(R.id.leftArrowPos0, View.GONE);
                        } else {
                            expandedView.setViewVisibility(R.id.rightArrowPos0, View.VISIBLE);
                            expandedView.setViewVisibility(R.id.leftArrowPos0, View.VISIBLE);
                        }

                        String wzrk_dl = "";
                        // Deeplinks are chosen per slide when there is one per image, the single
                        // one when there is only one, and by index when the list is merely long
                        // enough; otherwise the deeplink is empty. With three images and two
                        // deeplinks, slide 1 gets the second deeplink and slide 2 gets "".
                        if (carouselDeeplinks != null && carouselDeeplinks.size() == carouselImages.size()) {
                            wzrk_dl = carouselDeeplinks.get(newCurrentSlide);
                        } else if (carouselDeeplinks != null && carouselDeeplinks.size() == 1) {
                            wzrk_dl = carouselDeeplinks.get(0);
                        } else if (carouselDeeplinks != null && carouselDeeplinks.size() > newCurrentSlide) {
                            wzrk_dl = carouselDeeplinks.get(newCurrentSlide);
                        }
                        // manual_carousel_from keeps the slide shown before this tap.
                        extras1.putInt("pt_manual_carousel_current", newCurrentSlide);
                        // putExtras(extras1) runs after each arrow intent sets right_swipe, so a
                        // leftover key here would overwrite that intent's own value.
                        extras1.remove("right_swipe");
                        extras1.putString("wzrk_dl", wzrk_dl);
                        extras1.putInt("manual_carousel_from", currentSlide);

                        // right swipe
                        Intent rightSwipeIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                        rightSwipeIntent.putExtra("right_swipe", true);
                        rightSwipeIntent.putExtra("notificationId", notificationId);
                        rightSwipeIntent.putExtras(extras1);
                        expandedView.setOnClickPendingIntent(R.id.rightArrowPos0, createPendingIntent(context, rightSwipeIntent, extras1));

                        // Left swipe
                        Intent leftSwipeIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                        leftSwipeIntent.putExtra("right_swipe", false);
                        leftSwipeIntent.putExtra("notificationId", notificationId);
                        leftSwipeIntent.putExtras(extras1);
                        expandedView.setOnClickPendingIntent(R.id.leftArrowPos0, createPendingIntent(context, leftSwipeIntent, extras1));

                        // Content Intent
                        Intent intent1 = new Intent(context, SplashActivity.class);
                        // The content intent opens the deeplink of the slide now showing.
                        notificationItem.setTarget(wzrk_dl);
                        intent1.putExtra("com.parse.Data", notificationItem);
                        intent1.putExtras(extras1);
                        // Clears any existing task so the splash screen starts fresh.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent pendingIntent;
                        // Android 12 and later require an explicit mutability flag. The request
                        // code is the notification id, so FLAG_UPDATE_CURRENT replaces the extras
                        // of this notification's earlier content intent rather than adding
                        // another.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(context, notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(context, notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }


                        NotificationCompat.Builder mBuilder;
                        // Starting from the posted notification keeps its existing settings;
                        // otherwise a new builder uses channelKey where channels exist.
                        if (notification != null) {
                            mBuilder = new NotificationCompat.Builder(context, notification);
                        } else {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                mBuilder = new NotificationCompat.Builder(context, channelKey);
                            } else {
                                mBuilder = new NotificationCompat.Builder(context);
                            }
                        }


                        // Delete Intent
                        Intent deleteIntent = new Intent(context, PushTemplateRichNotificationReceiver.class);
                        deleteIntent.putExtras(extras1);
                        deleteIntent.putExtra("pt_dismiss_intent", true);
                        PendingIntent dismissIntent;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            // The request code comes from the clock truncated to int, so each
                            // repost gets a fresh delete intent, and FLAG_CANCEL_CURRENT drops any
                            // earlier match.
                            dismissIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            dismissIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        }

                        //Build notification
                        mBuilder.setSmallIcon(R.drawable.notification_icon)
                                .setAutoCancel(true)
                                .setVibrate(new long[]{0})
                                .setContentTitle(Html.fromHtml(title))
                                .setCustomContentView(collapsedView)
                                .setCustomBigContentView(expandedView)
                                .setDeleteIntent(dismissIntent)
                                .setContentIntent(pendingIntent)
                                .setWhen(System.currentTimeMillis());
                        Notification notification1;

                        notification1 = mBuilder.build();
                        // Posting under the same id replaces the shown notification in place.
                        notificationManager.notify(notificationId, notification1);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }

        /**
         * These intents all target this receiver and differ only in extras, which PendingIntent
         * matching ignores. The request code is therefore what tells them apart, and here it comes
         * from System.nanoTime, which differs between the two arrow calls.
         */
        public PendingIntent createPendingIntent(Context context, Intent intent, Bundle extras1) {

            PendingIntent pendingIntent = null;
            // The callers already put these extras, so putting them again repeats the same values.
            intent.putExtra("com.parse.Data", notificationItem);
            intent.putExtras(extras1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Casting nanoTime to int keeps its low 32 bits, which change between calls.
                pendingIntent = PendingIntent.getBroadcast(context, (int) System.nanoTime(), intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, (int) System.nanoTime(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return pendingIntent;
        }
    }
