/*
 * Holds the notification list's RecyclerView and its NotificationActivity, so
 * NotificationScrollListener can reach the activity's paging state.
 */
package app.notification;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.activity.NotificationActivity;

public final class NotificationListHolder {

    public final RecyclerView recyclerView;

    public final NotificationActivity activity;

    public NotificationListHolder(RecyclerView recyclerView, NotificationActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }
}
