/*
 * Latitude and longitude pair, either of which may be null.
 */
package com.zalvilix.purplle.model.geocode

data class Location(
    val lat: Double?,
    val long: Double?
)
