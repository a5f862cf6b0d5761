package analytics3;

import login.LoginEventRequest;

import client.AnalyticsClient;

import java.util.HashMap;

import dispatch.AnalyticsDispatcher;

/**
 * Runnable posted by sendDeviceInfo that hands the collected properties to the dispatcher's
 * background queue as a login event.
 */
public final class UserLoginTask implements Runnable {

    public final AnalyticsClient tracker;

    public final HashMap properties;

    public UserLoginTask(AnalyticsClient tracker, HashMap properties) {
        this.tracker = tracker;
        this.properties = properties;
    }

    @Override
    public final void run() {
        // A null tracker drops the event silently.
        if (tracker != null) {
            AnalyticsDispatcher.getInstance(tracker.core.session.config)
                    .backgroundQueue()
                    .execute("_onUserLogin", new LoginEventRequest(tracker.core.session, properties));
        }
    }
}
