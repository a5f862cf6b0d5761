/*
 * Reacts to the drawer's notification switch: switching on updates the row label, stores
 * isNotificationOn as true in the adapter's preferences and sends a subscribe analytics event,
 * while switching off only opens a confirmation alert whose outcome NotificationSwitchListener2
 * handles.
 */
package app.ui;

import android.content.Context;
import android.widget.CompoundButton;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

/**
 * Confirms turning notifications off, or stores and tracks turning them on.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DrawerAdapter owner;
    public final DrawerAdapter.DrawerViewHolder holder;

    public NotificationSwitchListener(DrawerAdapter owner, DrawerAdapter.DrawerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean checked) {
        DrawerAdapter adapter = owner;
        Context context = adapter.context;
        DrawerAdapter.DrawerViewHolder holder2 = holder;
        // The off path returns right after showing the dialog, so neither the label nor the stored
        // flag changes here.
        if (!checked) {
            KeyboardUtils.showAlertDialog(context, 2, context.getString(R.string.notification_alert_title), context.getString(R.string.notification_message), true, new NotificationSwitchListener2(adapter, holder2));
            return;
        }
        holder2.notificationSwitchText.setText(context.getString(R.string.on_switch));
        adapter.helper.preferences.putBoolean("isNotificationOn", true);
        // The event uses "default" for every field except the subscribe action and is sent under
        // the notification category.
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newDeeplinkEvent("subscribe", "default", "default", "default", "default", null), "notification");
    }
}
