/*
 * Polls a server for pending notifications as a scheduled job and turns each returned item into a
 * shown notification, a silent analytics event or a skip. onStartJob saves the JobParameters and
 * posts the device id with this object as the ResultCallback. onResponse parses the reply with
 * Gson, logs a "received" event per item and hands each item to a PollingItemTask. Each task
 * checks the local database for the item's unique id on a background thread. Back on the main
 * thread it reports a duplicate, posts a DelayedNotificationRunnable after one second for "normal"
 * items, or dispatches the events payload for "silent" ones, and then stores the item. The job is
 * marked finished as soon as the tasks are started, not when they complete.
 */
package com.zalvilix.purplle.helper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.notificationPooling.AddAction;
import com.zalvilix.purplle.model.notificationPooling.NotificationPoolingItem;
import com.zalvilix.purplle.model.notificationPooling.NotificationPoolingResponse;
import com.zalvilix.purplle.notification.FCMListenerServicePurplle;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.conversion.EcommerceEvents;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class NotificationPoolingServicePostLollipop extends JobService implements ResultCallback<String> {

    /**
     * Set in onStartJob and read by both callback methods, which need it to call jobFinished for
     * the same job.
     */
    public JobParameters jobParameters;

    @Override
    public void onResponse(@Nullable JSONObject response, String apiName) {
        // A null response stops here, before any parsing or analytics.
        if (response == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson fills NotificationPoolingResponse only where the JSON field names match the model;
        // keys it does not know are ignored.
        NotificationPoolingResponse notificationPoolingResponse = gson.fromJson(response.toString(), NotificationPoolingResponse.class);

        // Items are handled only when the status is "success" in any letter case and the polling
        // list has at least one entry.
        if (notificationPoolingResponse != null
                && notificationPoolingResponse.getStatus().equalsIgnoreCase("success") && notificationPoolingResponse.getNotification_polling() != null
                && !notificationPoolingResponse.getNotification_polling().isEmpty()) {

            // The number of items handled comes from getShowCount(), capped at the list size. Each
            // item is counted as received before its duplicate check runs.
            for (int i = 0; i < Math.min(notificationPoolingResponse.getShowCount(), notificationPoolingResponse.getNotification_polling().size()); i++) {

                NotificationPoolingItem notificationPoolingItem = notificationPoolingResponse.getNotification_polling().get(i);

                String source = notificationPoolingItem.getPp_source();
                String campaign = notificationPoolingItem.getPp_campaign();
                String medium = notificationPoolingItem.getPp_medium();
                String priority = notificationPoolingItem.getPp_priority();

                // The second argument is null here, while the task's later events pass "polling",
                // so received events carry no such label.
                ProductDetails2 newDeeplinkEvent = AnalyticsTracker.newDeeplinkEvent("received", null, source, medium, campaign, priority);
                AnalyticsTracker.dispatchEvent(getApplicationContext(), newDeeplinkEvent, "notification");

                try {
                    // Each item gets its own task. AsyncTask runs doInBackground on a background
                    // thread and onPostExecute back on the main thread, where the Handler and
                    // analytics calls run.
                    new PollingItemTask(notificationPoolingItem, getApplicationContext(), source, medium, campaign, priority).execute();
                } catch (Exception ex) {
                    // A failure to start one item's task is reported, and the loop goes on to the
                    // next item.
                    EcommerceEvents.trackException(ex, getApplicationContext());
                }
            }
        }
        // Called once the tasks are started, with false so the scheduler does not reschedule this
        // run; the tasks keep working after the job ends.
        jobFinished(jobParameters, false);
    }

    @Override
    public void reportEvent(String category, String action, String label, int value, String locationCallback, String eventSubAction) {
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters = params;
        boolean requestSent = false;
        // A request needs a stored, non-empty device id, which is also sent as the identifier.
        if (AppPreferences.getDeviceId(getApplicationContext()) != null && !AppPreferences.getDeviceId(getApplicationContext()).isEmpty()) {
            // The flag reads true when it was never stored, so a start that finds it absent or
            // true sends no request.
            boolean is_boot_receive = AppPreferences2.getInstance(getApplicationContext()).store.getBoolean("is_boot_receive", true);
            if (!is_boot_receive) {
                Context context = getApplicationContext();
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("identifier", AppPreferences.getDeviceId(context));
                parameters.put("type", "notification_polling");
                // The reply arrives through onResponse or reportEvent on this object, and each of
                // them calls jobFinished.
                ApiUtils.sendPostRequest(context, parameters, "api_pending_notification_polling", this);
                requestSent = true;
            }
        }
        // Cleared on every start, whether or not a request went out, so the next start polls
        // unless the flag is set true again.
        AppPreferences2.getInstance(getApplicationContext()).store.putBoolean("is_boot_receive", false);
        // Returning true tells the scheduler that work continues after return; the job ends
        // through jobFinished in a callback. Without a request there is no further work.
        return requestSent;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry when it stops the job early.
        return false;
    }

    /**
     * Static and holding the context only weakly, so a queued task keeps neither the service nor
     * the context alive.
     */
    public static final class PollingItemTask extends AsyncTask<Void, Void, Boolean> {
        public final WeakReference<Context> contextRef;
        public final NotificationPoolingItem item;
        public final String source;
        public final String medium;
        public final String campaign;
        public final String priority;

        public PollingItemTask(NotificationPoolingItem item, Context context, String source, String medium, String campaign, String priority) {
            this.item = item;
            this.contextRef = new WeakReference<>(context);
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
            this.priority = priority;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            NotificationPoolingItem item = this.item;
            // The result means skip. It is true when the unique id already has rows in the in-app
            // notification table, and also when the item has no unique id. For example, an item
            // with id "abc" and a count of 0 returns false and is shown, while an item with a null
            // id returns true and is reported as a duplicate.
            if (item.getPp_unique_id() != null) {
                AppDatabase appDatabase = AppDatabase.getInstance(contextRef.get());
                return appDatabase.inAppNotificationDao().countById(item.getPp_unique_id()) > 0;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean isDuplicate) {
            super.onPostExecute(isDuplicate);

            Context context = contextRef.get();

            // Duplicates are only reported; nothing is shown or stored for them.
            if (isDuplicate) {
                ProductDetails2 newDeeplinkEvent = AnalyticsTracker.newDeeplinkEvent("duplicate", "polling",
                        source, medium, campaign, priority);
                AnalyticsTracker.dispatchEvent(context, newDeeplinkEvent, "notification");
                return;
            }

            NotificationPoolingItem item = this.item;

            // A missing type counts as "normal".
            String notificationSubType = item.getPp_type() != null ? item.getPp_type() : "normal";

            // These values go unchanged into DelayedNotificationRunnable, and only the normal
            // branch uses them.
            String message = item.getPp_nm();
            String imageUrl = item.getPp_wzrk_id();
            String deeplink = item.getPp_wzrk_bp();
            String bigImageUrl = item.getPp_nt();
            String sourceUrl = item.getPp_wzrk_dl();

            if (notificationSubType.equalsIgnoreCase("normal")) {

                AddAction addAction = item.getAddAction();
                String title = item.getPp_subtext();
                String channelName;
                int channelImportance;
                String channelDesc;
                String channelKey;
                // Channel settings come from the item when it carries a channel object, and from
                // fixed defaults otherwise.
                if (item.getPp_channel() != null) {
                    channelName = item.getPp_channel().getName();
                    channelImportance = item.getPp_channel().getImportance();
                    channelDesc = item.getPp_channel().getDescription();
                    channelKey = item.getPp_channel().getKey();
                } else {
                    channelName = "Beauty price drop alerts, sale and deals";
                    channelImportance = 4;
                    channelDesc = "Don't miss out on any beauty surprises, sale and awesome deals we have for you. Keep this notification on";
                    channelKey = "beauty_price_drop_alerts_sale_and_deals";
                }

                ArrayList<AddActionItem> list = new ArrayList<>();
                // Action buttons are built only when titles and targets are both non-empty and
                // equally long, pairing them by index. Titles [A, B] with targets [x, y] give (A,
                // x) and (B, y), while two titles with three targets give no buttons.
                if (addAction != null && addAction.getActionTarget().size() > 0 && addAction.getActionTitle().size() > 0
                        && addAction.getActionTitle().size() == addAction.getActionTarget().size()) {
                    for (int i = 0; i < addAction.getActionTitle().size(); i++) {
                        AddActionItem addActionItem = new AddActionItem();
                        addActionItem.setTitle(addAction.getActionTitle().get(i));
                        addActionItem.setTarget(addAction.getActionTarget().get(i));
                        list.add(addActionItem);
                    }
                }

                // When the app-level switch is off, a "notification_switch_off" event with no
                // priority is sent and the method returns before storing the item.
                boolean isAppNotificationOn = AppPreferences.isNotificationOn(context);

                if (!isAppNotificationOn) {
                    ProductDetails2 newDeeplinkEvent = AnalyticsTracker.newDeeplinkEvent("notification_switch_off", "polling",
                            source, medium, campaign, null);
                    AnalyticsTracker.dispatchEvent(context, newDeeplinkEvent, "notification");
                    return;
                } else {
                    // The runnable is posted to the main looper and runs 1000 ms later, receiving
                    // this task along with the prepared values.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DelayedNotificationRunnable(this, message, deeplink, sourceUrl,
                            bigImageUrl, imageUrl, list, channelName, channelImportance, title, channelDesc, channelKey), 1000);
                }

            } else if (item.getPp_type().equalsIgnoreCase("silent") && item.getEvents_payload() != null) {
                String payload = item.getEvents_payload().toString();
                try {
                    // The payload text is passed as the third argument with an empty map; a
                    // failure is printed and storing still follows.
                    AnalyticsTracker.dispatchEvent(context, new HashMap<>(), payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached for silent and other non-normal types, and for normal ones only when
            // notifications are on; the bundle passed is empty.
            Bundle basicPayload = new Bundle();
            FCMListenerServicePurplle.storeNotification(context, item.getPp_unique_id(),
                    item.getPp_timestamp(), item.getPp_ttl(), basicPayload);
        }
    }
}
