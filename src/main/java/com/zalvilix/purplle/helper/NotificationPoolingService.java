/*
 * Polls a server for pending notifications as a background work job, then shows or processes each
 * returned item unless it was seen before. doWork sends the request only when an identifier is
 * stored and the boot-receive flag is false, and onResponse takes the reply. onResponse records a
 * "received" event for each item up to the show count and starts a PollingNotificationTask for it.
 * That task checks the notification database off the main thread for the item's unique id, then
 * either logs a duplicate or builds and posts the notification or runs a silent payload, and
 * finally saves a record of the item.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.play.core.appupdate.v_2;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsHelper;
import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.notificationPooling.AddAction;
import com.zalvilix.purplle.model.notificationPooling.NotificationPoolingItem;
import com.zalvilix.purplle.model.notificationPooling.NotificationPoolingResponse;
import com.zalvilix.purplle.notification.FCMListenerServicePurplle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import callbacks.ResponseListener;
import events.AnalyticsEvent;
import preferences.PreferenceHelper;
import preferences.PreferenceStore;

public class NotificationPoolingService extends Worker implements ResponseListener {

    public NotificationPoolingService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Polling needs a non-empty stored identifier; without one the job does no network work
        // but still clears the boot flag and reports success.
        if (PreferenceHelper.getIdentifier(getApplicationContext()) != null && !PreferenceHelper.getIdentifier(getApplicationContext()).isEmpty()) {
            // The flag defaults to true when unset, so the first run after it is set or before it
            // was ever written skips polling, and only later runs send the request.
            if (!PreferenceStore.getInstance(getApplicationContext()).preferences.getBoolean("is_boot_receive", true)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("identifier", PreferenceHelper.getIdentifier(getApplicationContext()));
                params.put("type", "notification_polling");
                ApiClient.sendRequest(getApplicationContext(), params, "api_pending_notification_polling", this);
            }
        }
        // Cleared on every run, whatever the branches above did, so the next scheduled run polls.
        PreferenceHelper.setBootReceive(getApplicationContext(), false);
        return Result.success();
    }

    @Override
    public void onResponse(Object response, Object tag) {
        String tagString = (String) tag;
        if (response != null) {
            final Gson gson = new Gson();
            NotificationPoolingResponse recommendationResponse = gson.fromJson(response.toString(), NotificationPoolingResponse.class);
            // Only a reply whose status equals "success", ignoring case, is acted on; any other
            // status or a null parse result is dropped silently.
            if (recommendationResponse != null && recommendationResponse.getStatus().equalsIgnoreCase("success")) {

                if (recommendationResponse.getNotification_polling() != null && !recommendationResponse.getNotification_polling().isEmpty()) {
                    // Both bounds apply: with a show count of 2 and 5 items, only items 0 and 1
                    // are handled; with a show count of 5 and 3 items, all 3 are.
                    for (int i = 0; i < recommendationResponse.getShowCount() && i < recommendationResponse.getNotification_polling().size(); i++) {
                        NotificationPoolingItem notificationData = (NotificationPoolingItem) recommendationResponse.getNotification_polling().get(i);
                        String pp_source = notificationData.getPp_source();
                        String pp_campaign = notificationData.getPp_campaign();
                        String pp_medium = notificationData.getPp_medium();
                        String pp_priority = notificationData.getPp_priority();
                        // This "received" event is logged before the duplicate check, so an item
                        // already shown is counted here and again as "duplicate" by the task.
                        AnalyticsEvent pushPollingEvent = AnalyticsHelper.createNotificationEvent("received", "polling", pp_source, pp_medium, pp_campaign, pp_priority);
                        AnalyticsHelper.trackEvent(getApplicationContext(), "notification", pushPollingEvent);
                        try {
                            // Each item gets its own task, so database checks and notifications
                            // run independently per item; an exception while starting one is
                            // caught so later items are still handled.
                            new PollingNotificationTask(notificationData, getApplicationContext(), pp_source, pp_medium, pp_campaign, pp_priority).execute();
                        } catch (Exception e) {
                            v_2.i(e, getApplicationContext());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResultReceived(String tagString, int resultCode, Object response, String baseUrl, Object tag) {
        String responseString = (String) response;
    }

    /**
     * Runs the duplicate lookup in doInBackground and all notification work in onPostExecute on
     * the main thread. It holds the context weakly and keeps the four analytics labels for the
     * events it logs.
     */
    public static class PollingNotificationTask extends AsyncTask<Void, String, Boolean> {
        private final WeakReference<Context> contextWeakReference;
        private final NotificationPoolingItem item;
        private final String source, medium, priority, campaign;

        public PollingNotificationTask(NotificationPoolingItem item, Context context, String source, String medium, String campaign, String priority) {
            this.item = item;
            this.contextWeakReference = new WeakReference<>(context);
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
            this.priority = priority;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Items without a unique id are treated as duplicates
            Boolean isNotificationExists = true;
            if (item.getPp_unique_id() != null) {
                String pp_unique_id = item.getPp_unique_id();
                // A count above zero for this id in the notification table means a record was
                // saved earlier, normally by the save call at the end of onPostExecute.
                isNotificationExists = AppDatabase.getInstance(contextWeakReference.get()).notificationDao().getNotificationCount(pp_unique_id) > 0;
            }
            return isNotificationExists;
        }

        @Override
        protected void onPostExecute(Boolean isNotificationExists) {
            super.onPostExecute(isNotificationExists);

            if (isNotificationExists) {
                AnalyticsEvent duplicatePushPollingEvent = AnalyticsHelper.createNotificationEvent("duplicate", "polling", source, medium, campaign, priority);
                AnalyticsHelper.trackEvent(contextWeakReference.get(), "notification", duplicatePushPollingEvent);
            } else {
                // A null type is treated as "normal", so the silent branch below can only be
                // reached when the item has a non-null type.
                String pp_type = item.getPp_type() == null ? "normal" : item.getPp_type();
                String pp_nm = item.getPp_nm();
                String pp_wzrk_id = item.getPp_wzrk_id();
                String pp_wzrk_bp = item.getPp_wzrk_bp();
                String pp_nt = item.getPp_nt();
                String pp_wzrk_dl = item.getPp_wzrk_dl();
                if (pp_type.equalsIgnoreCase("normal")) {
                    AddAction addActionItems = item.getAddAction();
                    String pp_subtext = item.getPp_subtext();

                    String channelName = "Beauty price drop alerts, sale and deals";
                    int channelImportance = 4;
                    String description = "Don't miss out on any beauty surprises, sale and awesome deals we have for you. Keep this notification on";
                    String channelKey = "beauty_price_drop_alerts_sale_and_deals";
                    // A channel on the item replaces all four defaults together, including with
                    // any null fields it carries.
                    if (item.getPp_channel() != null) {
                        channelName = item.getPp_channel().getName();
                        channelImportance = item.getPp_channel().getImportance();
                        description = item.getPp_channel().getDescription();
                        channelKey = item.getPp_channel().getKey();
                    }

                    ArrayList<AddActionItem> addActionList = new ArrayList<>();
                    // Actions are built only when both lists are non-empty and of equal length.
                    // Each title is paired with the target at the same index, so 2 titles and 2
                    // targets give 2 actions, while 2 titles and 3 targets give none.
                    if (addActionItems != null && addActionItems.getActionTarget().size() > 0 && addActionItems.getActionTitle().size() > 0 && addActionItems.getActionTitle().size() == addActionItems.getActionTarget().size()) {
                        for (int i = 0; i < addActionItems.getActionTitle().size(); i++) {
                            AddActionItem addActionItem = new AddActionItem();
                            String title = (String) addActionItems.getActionTitle().get(i);
                            String target = (String) addActionItems.getActionTarget().get(i);
                            addActionItem.setTitle(title);
                            addActionItem.setTarget(target);
                            addActionList.add(addActionItem);
                        }
                    }

                    // When notifications are switched off, the method returns before the record is
                    // saved. The item stays unrecorded, so a later poll with the same id is not
                    // treated as a duplicate.
                    if (!PreferenceHelper.isNotificationEnabled(contextWeakReference.get())) {
                        AnalyticsEvent pushNotificationSwitchOffEvent = AnalyticsHelper.createNotificationEvent("notification_switch_off", "polling", source, medium, campaign, null);
                        AnalyticsHelper.trackEvent(contextWeakReference.get(), "notification", pushNotificationSwitchOffEvent);
                        return;
                    }
                    // Show the notification on the main thread after a short delay
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedNotificationRunnable(this, pp_nm, pp_wzrk_bp, pp_wzrk_dl, pp_nt, pp_wzrk_id,
                            addActionList, channelName, channelImportance, pp_subtext, description, channelKey), 1000L);
                } else if (item.getPp_type().equalsIgnoreCase("silent")) {
                    if (item.getEvents_payload() != null) {
                        FCMListenerServicePurplle.processEventsPayload(item.getEvents_payload().toString(), contextWeakReference.get());
                    }
                }
                // Saves the item's unique id, timestamp and ttl with an empty bundle, so later
                // runs of doInBackground find this id. The save runs for normal and silent items
                // alike.
                FCMListenerServicePurplle.saveNotificationRecord(contextWeakReference.get(), item.getPp_unique_id(), item.getPp_timestamp(), item.getPp_ttl(), new Bundle());
            }
        }
    }
}
