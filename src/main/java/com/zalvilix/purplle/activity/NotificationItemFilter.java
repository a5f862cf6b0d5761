/*
 * Decides whether a notification list position is selectable by looking up the type of the widget
 * at that position in the activity's widgets list.
 */
package com.zalvilix.purplle.activity;

public final class NotificationItemFilter {
    public final NotificationActivity notificationActivity;

    public NotificationItemFilter(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    public final boolean isSelectableItem(int position) {
        // Positions outside the list, such as -1 or size, return false. Inside it, footer and
        // view_type_more widgets, matched ignoring case, return false, and all others return true.
        if (position >= 0 && position < this.notificationActivity.widgets.size()) {
            String type = this.notificationActivity.widgets.get(position).getType();
            return (!type.equalsIgnoreCase("footer") &&
                    !type.equalsIgnoreCase("view_type_more"));
        }
        return false;
    }
}
