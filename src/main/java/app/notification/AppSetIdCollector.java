package app.notification;

import android.content.Context;
import android.content.Intent;

import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.MyNotificationItem;

import java.util.ArrayList;

/** One notification waiting for its image: what NotificationHelper posts once the download ends. */
public final class AppSetIdCollector {
    public NotificationHelper helper;
    public Context context;
    public MyNotificationItem item;
    public Intent intent;
    public ArrayList<AddActionItem> actions;
}
