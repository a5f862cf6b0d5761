/*
 * Lists the requested permissions whose grant flag is set, pairing the package info's requested
 * names with its flags array by index.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** The permissions this app requested and holds. */
class PermissionsCollector(private val context: Context) {
    fun getGrantedPermissions(): List<String> = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val requested = info.requestedPermissions ?: return emptyList()
        val flags = info.requestedPermissionsFlags ?: IntArray(0)
        // A name with no flag at its index is dropped, and any package manager failure gives an
        // empty list.
        requested.filterIndexed { i, _ -> i < flags.size && flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0 }
    }.getOrDefault(emptyList())
}
