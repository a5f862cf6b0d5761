/*
 * Scroll listener for the notification list. It starts loading the next page at the end of the
 * list and forwards scroll-state changes to a SwipeScrollListener.
 */
package app.notification;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.activity.NotificationActivity;

public final class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationListHolder holder;

    public final SwipeScrollListener swipeListener;

    public NotificationScrollListener(NotificationListHolder notificationListHolder, SwipeScrollListener swipeScrollListener) {
        this.holder = notificationListHolder;
        this.swipeListener = swipeScrollListener;
    }

    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        NotificationActivity activity = this.holder.activity;
        // Fires when more pages exist, no load is running and the last item is visible, for
        // example last visible index 19 of 20 items. Setting loading first stops later scroll
        // events from starting a second load.
        if (activity.hasMore && activity.layoutManager.findLastVisibleItemPosition() + 1 == activity.layoutManager.getItemCount() && !activity.loading) {
            activity.loading = true;
            activity.loadingMore = true;
            activity.loadNotifications();
        }
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // The RecyclerView is not passed on; only the new state reaches the swipe listener.
        this.swipeListener.onScrollStateChanged(null, i);
    }
}
