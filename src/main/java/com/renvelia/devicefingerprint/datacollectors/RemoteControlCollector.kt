/*
 * Matches the enabled accessibility services against a list of remote-desktop package prefixes.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.provider.Settings

/** Remote control: an enabled accessibility service belongs to a known remote-desktop app. */
class RemoteControlCollector(private val context: Context) {
    private val remotePackages = listOf(
        "com.teamviewer", "com.anydesk", "com.rsupport", "com.realvnc", "com.splashtop", "com.sand.airdroid"
    )

    fun isRemoteControlActive(): Boolean {
        val services = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        }.getOrNull() ?: return false
        // The setting holds component names joined by colons. Each one is matched by prefix, so an
        // entry such as com.anydesk/.Service counts.
        return services.split(':').any { service -> remotePackages.any { service.startsWith(it) } }
    }
}
