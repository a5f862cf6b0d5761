/*
 * Switches the chronometer view inside a RemoteViews layout to count down toward its base time.
 */
package app.notification;

import android.widget.RemoteViews;

import androidx.media.R;

public final class NotificationViews {

    public static final void setCountDownChronometer(RemoteViews remoteViews) {
        remoteViews.setChronometerCountDown(R.id.chronometer, true);
    }
}
