/*
 * Mutable holder of one location and four nullable flags; every field stays null until assigned.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class LocationInfo (
    var currentLocation_ : LocationInfoHolder? = null,
    var isLocationEnabled_ : Boolean? = null,
    var isLocationPermissionEnabled_ : Boolean? = null,
    var isMockGPS_ : Boolean? = null,
    var imldth: Boolean? = null
)
