/*
 * Immutable pair of nullable strings; as a data class it compares and hashes by value.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class NetworkInformation(
    val ipType: String?,
    val isp: String?
)
