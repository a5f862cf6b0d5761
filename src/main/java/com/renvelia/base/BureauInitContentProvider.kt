/*
 * Captures the application context and keeps track of the latest activity once the platform
 * creates this provider, exposing both through companion fields. onCreate stores the context and
 * registers the inner lifecycle tracker, which overwrites the shared activity reference as
 * activities are created, started or resumed. Every data operation is a final stub, so subclasses
 * cannot add any data access.
 */
package com.renvelia.base

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import java.lang.ref.WeakReference

open class BureauInitContentProvider : ContentProvider() {
    /**
     * These fields are process-wide and mutable; appContext stays null until onCreate runs, and
     * the weak reference still lets a tracked activity be garbage collected.
     */
    companion object {
        var appContext: Context? = null
        var currentActivity: WeakReference<Activity>? = null
    }

    // Keeps a weak reference to the most recently created, started or resumed activity
    private inner class ActivityTracker: Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        /**
         * Pause, stop and destroy leave currentActivity untouched, so it can keep pointing at a
         * finished activity until that activity is collected.
         */
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    final override fun onCreate(): Boolean {
        // The platform attaches a context before calling onCreate; without one the !! throws, and
        // the cast assumes the application context is the Application.
        appContext = context!!.applicationContext
        (appContext as Application).registerActivityLifecycleCallbacks(ActivityTracker())
        return false
    }

    /**
     * Queries return no cursor, and deletes and updates report zero rows.
     */
    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    final override fun getType(uri: Uri): String? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
