/*
 * Installs the touch-recording window wrapper. As an activity lifecycle listener, it wraps the
 * window callback of each resumed activity in a WindowCallbackWrapper and keeps that wrapper in
 * the dependencies' settings field. The other lifecycle callbacks do nothing.
 */
package com.renvelia.autoclickdetection

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Wraps the window callback of every activity resumed while auto-click detection is registered. */
class ActivityLifecycleTracker(private val dependencies: AutoClickDependencies) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        val callback = activity.window.callback
        // The type check stops a callback from being wrapped twice when the same activity resumes
        // again. A null callback is left alone.
        if (callback != null && callback !is WindowCallbackWrapper) {
            dependencies.settings = WindowCallbackWrapper(callback)
            activity.window.callback = dependencies.settings
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
