/*
 * Applies the answer from a notification on/off confirmation dialog to the drawer row. A result of
 * 0 turns notifications off, and any other value turns them on. Either way it sets the switch and
 * its label, stores the flag under isNotificationOn, and sends an unsubscribe or subscribe
 * notification event.
 */
package app.ui;

import android.content.Context;

import app.prefs.AppPreferences2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class NotificationSwitchListener2 implements ConfirmDialogListener {
    public final DrawerAdapter owner;
    public final DrawerAdapter.DrawerViewHolder holder;

    public NotificationSwitchListener2(DrawerAdapter owner, DrawerAdapter.DrawerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onResult(int i) {
        DrawerAdapter adapter = owner;
        AppPreferences2 helper = adapter.helper;
        Context context = adapter.context;
        // Only 0 means off; for example, results 1 and -1 both take the on branch.
        if (i == 0) {
            holder.notificationSwitch.setChecked(false);
            helper.store.putBoolean("isNotificationOn", false);
            holder.notificationSwitchText.setText(context.getString(R.string.off_switch));
            app.model2.ProductDetails2 unsubsEvent = AnalyticsTracker.newDeeplinkEvent("unsubscribe", "default", "default", "default", "default", null);
            AnalyticsTracker.dispatchEvent(context, unsubsEvent, "notification");
        } else {
            holder.notificationSwitch.setChecked(true);
            holder.notificationSwitchText.setText(context.getString(R.string.on_switch));
            // On this branch the label is set before the flag is stored, the reverse of the off
            // branch; both end in the same state.
            helper.store.putBoolean("isNotificationOn", true);
            app.model2.ProductDetails2 subsEvent = AnalyticsTracker.newDeeplinkEvent("subscribe", "default", "default", "default", "default", null);
            AnalyticsTracker.dispatchEvent(context, subsEvent, "notification");
        }
    }
}
