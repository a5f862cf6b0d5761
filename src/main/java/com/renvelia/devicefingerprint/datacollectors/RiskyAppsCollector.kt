/*
 * Returns, in list order, the packages of a fixed list that the package manager can resolve.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** Installed apps that hook, fake locations or grant root. */
class RiskyAppsCollector(private val context: Context) {
    private val riskyPackages = listOf(
        "de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "com.topjohnwu.magisk",
        "eu.chainfire.supersu", "com.lexa.fakegps", "com.blogspot.newapphorizons.fakegps", "com.saurik.substrate"
    )

    /**
     * Relies on the shared isInstalled lookup, so a lookup failure counts as not installed.
     */
    fun getRiskyApps(): List<String> = riskyPackages.filter { isInstalled(context, it) }
}
