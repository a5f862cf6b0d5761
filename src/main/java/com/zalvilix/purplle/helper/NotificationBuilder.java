package com.zalvilix.purplle.helper;

import android.content.Context;
import android.content.Intent;

import app.notification.AppSetIdCollector;
import app.notification.NotificationHelper;

import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.MyNotificationItem;

import java.util.ArrayList;

/**
 * Shows a push as the app's notification: the item travels in the tap intent under "com.parse.Data"
 * (SplashActivity reads its target), an item with an image URL is posted once NotificationHelper
 * has downloaded it, and an item without a channel goes to the default deals channel.
 */
public class NotificationBuilder {

    private final NotificationHelper helper = new NotificationHelper();

    public NotificationBuilder(Context context) {
        helper.context = context;
    }

    public void showNotification(Context context, Intent intent, MyNotificationItem item, ArrayList<AddActionItem> actions) {
        if (item.getChannelId() == null) {
            item.setChannelId("beauty_price_drop_alerts_sale_and_deals");
            item.setChanelName("Beauty price drop alerts, sale and deals");
            item.setChannelImportance(4);
            item.setChannelDesc("Don't miss out on any beauty surprises, sale and awesome deals we have for you. Keep this notification on");
        }
        intent.putExtra("com.parse.Data", item);
        if (item.getImageUrl() == null || item.getImageUrl().trim().isEmpty()) {
            helper.showNotification(context, item, intent, null, actions);
            return;
        }
        AppSetIdCollector request = new AppSetIdCollector();
        request.helper = helper;
        request.context = context;
        request.item = item;
        request.intent = intent;
        request.actions = actions;
        NotificationHelper.ImageLoadTask task = new NotificationHelper.ImageLoadTask();
        task.item = item;
        task.request = request;
        task.execute();
    }
}
