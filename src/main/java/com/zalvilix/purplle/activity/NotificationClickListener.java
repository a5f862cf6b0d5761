/*
 * Routes taps in the notification list. The undo button restores an item that is waiting to be
 * swiped away. A tap on another row first completes any pending dismissal, and a tap on a row body
 * opens that row's deep link.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.DeepLinkNavigator;
import app.notification.SwipeDismissTouchListener;

public final class NotificationClickListener implements ItemClickListener {
    public final NotificationActivity activity;
    public final SwipeDismissTouchListener swipeListener;

    public NotificationClickListener(NotificationActivity activity, SwipeDismissTouchListener swipeListener) {
        this.activity = activity;
        this.swipeListener = swipeListener;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        SwipeDismissTouchListener.PendingDismiss pendingDismiss;
        if (view.getId() == R.id.undo) {
            SwipeDismissTouchListener.PendingDismiss undoPending = this.swipeListener.pendingDismiss;
            // Undo applies only while the pending item is still in its swiped state; otherwise the
            // tap is ignored.
            if (undoPending != null && undoPending.item.swiped) {
                undoPending.item.backView.setVisibility(View.GONE);
                // Slides the front view back to x 0 at full opacity over the listener's animation
                // duration; clearing pendingDismiss then drops the pending removal.
                this.swipeListener.pendingDismiss.item.frontView.animate().translationX(0.0f).alpha(1.0f).setDuration(this.swipeListener.animationDuration).setListener(null);
                this.swipeListener.pendingDismiss = null;
                return;
            }
            return;
        }
        SwipeDismissTouchListener.PendingDismiss currentPending = this.swipeListener.pendingDismiss;
        // A pending dismissal at a position other than the tapped one is completed first. For
        // example, a dismissal pending at 2 and a tap on 5 finishes it, while a tap on 2 leaves it
        // pending.
        if ((currentPending != null ? currentPending.position : -1) >= 0 && (pendingDismiss = this.swipeListener.pendingDismiss) != null && pendingDismiss.position != i) {
            this.swipeListener.finishPendingDismiss();
        }
        // Taps on the deleted view or the swipe layout, and rows without a list, open nothing.
        if (view.getId() == R.id.deleted || view.getId() == R.id.swipe_layout || this.activity.widgets.get(i).getList() == null) {
            return;
        }
        String deeplink = this.activity.widgets.get(i).getList().getTarget().getDeeplink();
        // The literal text null, in any letter case, is treated like a missing link.
        if (deeplink == null || deeplink.equalsIgnoreCase("null")) {
            return;
        }
        DeepLinkNavigator.navigate(this.activity, deeplink);
    }
}
