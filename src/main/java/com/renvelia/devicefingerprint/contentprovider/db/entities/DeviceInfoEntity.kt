/*
 * Holds the identifiers gathered for one device as strings. Each field defaults to empty, so any
 * of them can be left out, and @Keep stops shrinking from renaming or removing the class.
 */
package com.renvelia.devicefingerprint.contentprovider.db.entities

import androidx.annotation.Keep

@Keep
data class DeviceInfoEntity(
    val applicationId: String = "",
    val advertisingID: String = "",
    val androidId: String = "",
    val gsfId: String = "",
    val appSetId: String = "",
    val drmId: String = "",
    val appGuid: String = "",
    val installPath: String = "",
    val userId: String = "",
    val sessionId: String = "",
    val keyStoreKey: String = "",
    val uniqueFileId: String = ""
)
