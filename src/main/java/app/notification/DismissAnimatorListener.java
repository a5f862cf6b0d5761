/*
 * Finishes a swiped notification row when its collapse animation ends. For a selectable row still
 * inside the adapter, it reports the deletion to the server and removes the row from the adapter,
 * then restores the row's views and height. SwipeDismissTouchListener.finishPendingDismiss creates
 * it and passes the row's layout params and its height before the collapse. By then the owner's
 * pending dismiss has already been cleared.
 */
package app.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.NotificationActivity;
import com.zalvilix.purplle.activity.NotificationItemFilter;

import java.util.HashMap;

import app.api.ApiUtils;
import app.prefs.AppPreferences;
import app.ui.NotificationAdapter;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final ViewGroup.LayoutParams     layoutParams;
    public final int                        originalHeight;
    public final SwipeDismissTouchListener.PendingDismiss     pendingDismiss;
    public final SwipeDismissTouchListener owner;

    public DismissAnimatorListener(
            SwipeDismissTouchListener owner,
            SwipeDismissTouchListener.PendingDismiss pendingDismiss,
            ViewGroup.LayoutParams layoutParams,
            int originalHeight) {
        super();
        this.owner = owner;
        this.pendingDismiss = pendingDismiss;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NotificationItemFilter itemFilter = owner.adapterCallback;
        // Rows the filter does not mark as selectable skip deletion and only get their views
        // reset.
        if (itemFilter.isSelectableItem(pendingDismiss.position)) {
            final int pos = pendingDismiss.position;
            NotificationActivity notificationActivity = itemFilter.notificationActivity;
            // The bound check skips removal when the adapter no longer has an item at the stored
            // position.
            if (pos < notificationActivity.notificationList.getAdapter().getItemCount()) {
                String mqttMsgId = notificationActivity.widgets.get(pos).getList().getNotificationData();
                HashMap<String, String> params2 = new HashMap<>();
                params2.put(notificationActivity.getString(R.string.notify_user_id), AppPreferences.getUserId(notificationActivity));
                params2.put(notificationActivity.getString(R.string.action), notificationActivity.getString(R.string.delete_untranslatable).toLowerCase());
                params2.put(notificationActivity.getString(R.string.notification_id), mqttMsgId);

                // The request carries the user id, the lower-cased delete action and the
                // notification id taken from the activity's widget at the same position.
                ApiUtils.sendRequest(notificationActivity, params2, "read_notification", null, notificationActivity);
                NotificationAdapter notificationAdapter = (NotificationAdapter) notificationActivity.notificationList.getAdapter();
                notificationAdapter.widgets.remove(pos);
                notificationAdapter.notifyItemRemoved(pos);
                // When one widget is left, the rows from pos to the end are rebound; for example,
                // pos 0 with one widget refreshes one row.
                if (notificationAdapter.widgets.size() == 1) {
                    notificationAdapter.notifyItemRangeChanged(pos, notificationAdapter.widgets.size() - pos);
                }
            }

        }

        // Posting defers the reset until after this callback. Restoring translation, alpha, back
        // view visibility and the height that HeightUpdateListener shrank returns the row view to
        // its unswiped look.
        pendingDismiss.item.frontView.post(new Runnable() {
            @Override
            public void run() {
                // Reset view presentation
                SwipeDismissTouchListener.PendingDismiss currentDismiss = pendingDismiss;
                currentDismiss.item.frontView.setTranslationX(0);
                currentDismiss.item.frontView.setAlpha(1);
                currentDismiss.item.backView.setVisibility(View.GONE);
                currentDismiss.item.backView.setTranslationX(0);
                currentDismiss.item.backView.setAlpha(1);

                ViewGroup.LayoutParams lp = layoutParams;
                lp.height = originalHeight;
                currentDismiss.item.parent.setLayoutParams(lp);
            }
        });
    }
}
