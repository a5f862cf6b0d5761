/*
 * Holds a current location with coordinates stored as strings; every field is nullable and
 * defaults to null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class CurrentLocation(
    var city_: String? = null,
    var latitude_: String? = null,
    var longitude_: String? = null,
    var gpsPrecision_: Float? = null,
    var country_: String? = null,
    var region_: String? = null
)
