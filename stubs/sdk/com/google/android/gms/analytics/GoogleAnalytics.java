/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics; the registry mirror
 * lacks its -impl artifacts). Only the calls the app makes: it counts the started activities and
 * records when the last one stopped and whether the next start begins a new session. It sends
 * nothing.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** Gap after the last stop after which a start begins a new session (the SDK's default). */
    private static final long SESSION_TIMEOUT_MS = 30_000L;

    private int activityCount;
    private long lastStopTime;
    private boolean startNewSession = true;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        if (activityCount == 0 && lastStopTime > 0
                && SystemClock.elapsedRealtime() >= SESSION_TIMEOUT_MS + lastStopTime) {
            startNewSession = true;
        }
        activityCount++;
    }

    public void reportActivityStop(Activity activity) {
        activityCount = Math.max(0, activityCount - 1);
        if (activityCount == 0) {
            lastStopTime = SystemClock.elapsedRealtime();
        }
    }
}
