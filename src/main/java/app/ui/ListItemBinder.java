/*
 * Subclass of LinkClickMethod that only keeps a reference to its NotificationAdapter and adds no
 * behaviour.
 */
package app.ui;

import com.zalvilix.purpllebase.views.LinkClickMethod;

public final class ListItemBinder extends LinkClickMethod {
    public final NotificationAdapter owner;

    public ListItemBinder(NotificationAdapter notificationAdapter) {
        this.owner = notificationAdapter;
    }
}
