/*
 * The constructor fills a MyNotificationItem up front from the polled fields and the task's
 * source, medium and campaign, marked with the type "polling", so run only has to post it. run
 * takes the context from the task and hands the item, the actions and a SplashActivity intent to a
 * fresh NotificationBuilder.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.content.Intent;

import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.MyNotificationItem;

import java.util.ArrayList;

/**
 * Shows one polled notification (posted by the polling task a moment after its check): a tap opens
 * the app through SplashActivity, which takes the item's target.
 */
public final class DelayedNotificationRunnable implements Runnable {

    private final NotificationPoolingServicePostLollipop.PollingItemTask task;
    private final MyNotificationItem item = new MyNotificationItem();
    /**
     * The caller's action list itself, passed on unchanged when the notification is shown.
     */
    private final ArrayList<AddActionItem> actions;

    public DelayedNotificationRunnable(NotificationPoolingServicePostLollipop.PollingItemTask task, String message,
            String imageUrl, String target, String title, String id, ArrayList<AddActionItem> actions,
            String channelName, int channelImportance, String subTitle, String channelDescription, String channelKey) {
        this.task = task;
        this.actions = actions;
        item.setAlert(message);
        item.setImageUrl(imageUrl);
        item.setTarget(target);
        item.setTitle(title);
        item.setId(id);
        item.setSubTitle(subTitle);
        item.setChanelName(channelName);
        item.setChannelImportance(channelImportance);
        item.setChannelDesc(channelDescription);
        item.setChannelId(channelKey);
        // The campaign fields are read from the task when the runnable is built, not when it runs.
        item.setSource(task.source);
        item.setMedium(task.medium);
        item.setCampaign(task.campaign);
        item.setNotificationType("polling");
        item.setNotificationSource("Purplle");
    }

    @Override
    public void run() {
        Context context = task.contextRef.get();
        // Without a context from the task at run time, nothing is shown and the item is dropped.
        if (context != null) {
            new NotificationBuilder(context).showNotification(context, new Intent(context, SplashActivity.class), item, actions);
        }
    }
}
