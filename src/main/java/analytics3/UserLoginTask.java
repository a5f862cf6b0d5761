/*
 * Defers a CleverTap login: when run, it passes the stored property map to onUserLogin, and it
 * does nothing if the tracker is null.
 */
package analytics3;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

public final class UserLoginTask implements Runnable {

    public final CleverTapAPI tracker;

    public final HashMap properties;

    public UserLoginTask(CleverTapAPI tracker, HashMap properties) {
        this.tracker = tracker;
        this.properties = properties;
    }

    @Override
    public final void run() {
        if (tracker != null) {
            tracker.onUserLogin(properties);
        }
    }
}
