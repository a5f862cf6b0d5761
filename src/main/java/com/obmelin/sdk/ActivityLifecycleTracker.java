/*
 * Tracks how long the app spends between an activity pause and the next resume, and hands each
 * resumed activity's window to the shared window tracker. onActivityPaused stamps
 * instance.lastBackgroundTime and detaches the window. onActivityResumed turns that stamp into a
 * "timeInBackground" report and clears it, then saves the window's existing callback and installs
 * the tracker in its place. The tracker's windowRef and callback fields are the state these two
 * callbacks share, so a pause must come before a resume for any time to be reported.
 */
package com.obmelin.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;

import java.lang.ref.WeakReference;

/**
 * Measures the time the application spends in the background and installs the window
 * tracker as the {@link Window.Callback} of each resumed activity.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ObmelinInstance instance;

    public ActivityLifecycleTracker(ObmelinInstance instance) {
        this.instance = instance;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public final void onActivityStarted(Activity activity) { }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Zero means no pause was recorded, as on the first resume, so nothing is reported.
        if (instance.lastBackgroundTime != 0) {
            // uptimeMillis does not advance during deep sleep; pausing at 10000 and resuming at
            // 13500 reports 3500.
            final long delta = SystemClock.uptimeMillis() - instance.lastBackgroundTime;
            // The stamp is cleared before reporting so the same pause is counted only once.
            instance.lastBackgroundTime = 0;
            if (ObmelinSdk.instance.getReportCounters() != ReportMode.NONE)
                instance.windowTracker.report((int) delta, "timeInBackground");
        }
        instance.windowTracker.mark("switchActivity");
        WindowTracker tracker = instance.windowTracker;
        Window window = activity.getWindow();
        if (window != null) {
            // release a previously attached window before taking over the new one
            if (tracker.windowRef.get() != null) {
                ObmelinSdk.instance.log("attachWindow(" + window + ") saved: " + tracker.windowRef.get());
                tracker.detachWindow((Window) tracker.windowRef.get());
            }
            if (tracker.callback != null) {
                ObmelinSdk.instance.log("attachWindow(" + window + ") saved: " + tracker.callback);
            }
            // Order matters here: the window's current callback is read before setCallback
            // replaces it with the tracker.
            tracker.callback = window.getCallback();
            tracker.windowRef = new WeakReference<>(window);
            window.setCallback(tracker);
            return;
        }
        // Reached only when the activity has no window; the flag and event are recorded while
        // holding the tracker's lock.
        synchronized (tracker) {
            tracker.windowMissing = true;
            ObmelinInstance.addEvent("_obmelin_attach_window_null", 1);
        }
        ObmelinSdk.instance.log("attachWindow(null)");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        instance.lastBackgroundTime = SystemClock.uptimeMillis();
        instance.windowTracker.detachWindow(activity.getWindow());
    }

    @Override
    public final void onActivityStopped(Activity activity) { }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public final void onActivityDestroyed(Activity activity) { }
}
