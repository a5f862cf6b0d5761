/*
 * Holds a last known location with fields matching CurrentLocation, each nullable and defaulting
 * to null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class LastKnownLocation(
    var city_: String? = null,
    var latitude_: String? = null,
    var longitude_: String? = null,
    var gpsPrecision_: Float? = null,
    var country_: String? = null,
    var region_: String? = null
)
