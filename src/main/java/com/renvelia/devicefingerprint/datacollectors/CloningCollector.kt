/*
 * Detects app cloning through three separate signals: the process runs outside the primary user or
 * under a /999/ path, a listed cloner package is installed, or the user manager reports more than
 * one profile.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.os.Process
import android.os.UserManager

/** App cloners: a cloned copy runs under another user or path; known cloner apps installed; several users. */
class CloningCollector(private val context: Context) {
    private val clonerPackages = listOf(
        "com.lbe.parallel.intl", "com.parallel.space.lite", "com.excelliance.multiaccounts",
        "com.applisto.appcloner", "com.ludashi.dualspace", "com.jumobile.multiapp"
    )

    /**
     * A uid is the user id times 100000 plus the app id. So uid 1010123 gives user 10 and flags
     * the app, while any uid of user 0 gives 0.
     */
    fun isAppCloned(): Boolean = Process.myUid() / 100000 != 0 ||
        context.filesDir.absolutePath.contains("/999/")

    fun isCloneAppInstalled(): Boolean = clonerPackages.any { isInstalled(context, it) }

    fun isMultiUser(): Boolean =
        ((context.getSystemService(Context.USER_SERVICE) as UserManager?)?.userProfiles?.size ?: 1) > 1
}

/**
 * Any failure of the package lookup, including an unknown name, counts as not installed.
 */
internal fun isInstalled(context: Context, packageName: String): Boolean =
    runCatching { context.packageManager.getPackageInfo(packageName, 0); true }.getOrDefault(false)
