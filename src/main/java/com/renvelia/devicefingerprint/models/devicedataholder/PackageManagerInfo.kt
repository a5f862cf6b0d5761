/*
 * Mutable package details: clientAppInstallTime defaults to -1 rather than null, and both
 * system-app lists default to empty rather than null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class PackageManagerInfo(
    var isPackageDebuggable_: Boolean? = null,
    var packageVersion_: String? = null,
    var userApplicationList_: List<BApplicationInfo>? = null,
    var clientAppInstallTime: Long = -1,
    var selectedAppsInfo: List<SelectAppInfo>? = null,
    var missingSystemApps: List<String> = emptyList(),
    var extraSystemApps: List<BApplicationInfo> = emptyList()
) {}
