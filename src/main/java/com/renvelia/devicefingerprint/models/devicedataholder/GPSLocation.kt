/*
 * Immutable value holding a place name and coordinates, each possibly null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class GPSLocation(
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val region: String?
)
