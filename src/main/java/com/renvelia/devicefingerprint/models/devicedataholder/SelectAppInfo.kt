/*
 * Per-package record: the three time fields default to -1 rather than null, while packageName and
 * stats default to null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class SelectAppInfo (
    var packageName : String? = null,
    var firstInstallTime : Long = -1,
    var lastUpdateTime : Long = -1,
    var lastModifiedTime : Long = -1,
    var stats : List<String>? = null
)
