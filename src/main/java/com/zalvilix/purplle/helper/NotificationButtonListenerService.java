/*
 * Handles a notification button tap as a started service that binding does not reach. It closes
 * the system dialogs, records campaign-click and app-open analytics when the parcelled
 * notification item has a notification source, then opens a deep link, built from the app scheme
 * and an extra, in a new task. Finally it stops itself.
 */
package com.zalvilix.purplle.helper;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.MyNotificationItem;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;

import java.util.HashMap;

public class NotificationButtonListenerService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through startService.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // A null intent returns START_STICKY_COMPATIBILITY without calling stopSelf.
        if (intent == null)
            return Service.START_STICKY_COMPATIBILITY;
        String action = intent.getAction();
        // With no action, no analytics are logged and no link is opened, but the service still
        // stops itself.
        if (action != null) {
            MyNotificationItem myNotificationItem = intent.getParcelableExtra("com.parse.Data");
            String notificationSource = null;
            if (myNotificationItem != null) {
                if (myNotificationItem.getNotificationSource() != null) {
                    // The three analytics calls share the item's source, medium, campaign and
                    // target. The map sent as APP_OPEN repeats the fixed values passed to
                    // newSessionEvent: not a first session, no referrer and no clicked link.
                    ProductDetails2 details = AnalyticsTracker.newPushEvent(myNotificationItem.getSource(), myNotificationItem.getMedium(), myNotificationItem.getCampaign(),
                            myNotificationItem.getTarget(), AppPreferences.getDeviceId(getApplicationContext()));
                    EventDataBuilder.trackEvent(getApplicationContext(), "campaign_click", details);
                    EventDataBuilder.trackEvent(getApplicationContext(), "app_open",
                            AnalyticsTracker.newSessionEvent(myNotificationItem.getSource(), myNotificationItem.getMedium(), myNotificationItem.getCampaign(),
                            "", false, false, "", myNotificationItem.getTarget()));
                    HashMap<String, Object> analyticsMap = new HashMap<>();
                    analyticsMap.put("source", myNotificationItem.getSource());
                    analyticsMap.put("medium", myNotificationItem.getMedium());
                    analyticsMap.put("campaign", myNotificationItem.getCampaign());
                    analyticsMap.put("isFirstSession", false);
                    analyticsMap.put("referrer", "");
                    analyticsMap.put("clickedBranchLink", false);
                    analyticsMap.put("visitorPpl", "");
                    analyticsMap.put("gclid", "");
                    analyticsMap.put("target", myNotificationItem.getTarget());
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), analyticsMap, "APP_OPEN");
                }
                // The source is passed on even when it is null, so the launched screen receives
                // the extra with no value.
                notificationSource = myNotificationItem.getNotificationSource();
            }
            // The extra is looked up under the intent's own action string. For example, an action
            // "open" reads the extra named "open", and its text is appended to the app scheme.
            String deeplinkUrl = intent.getStringExtra(action);
            if (deeplinkUrl != null && !deeplinkUrl.trim().isEmpty()) {
                String uri = getString(R.string.app_scheme) + deeplinkUrl;
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent1.putExtra(getString(R.string.notification_source), notificationSource);
                // A service has no activity task of its own, so the new activity must start in a
                // new task.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
