/*
 * Same shape as GPSLocation, but as separate data classes the two never compare equal.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class IPLocation(
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val region: String?
)
