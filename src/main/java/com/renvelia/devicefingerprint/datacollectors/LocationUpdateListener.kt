/*
 * On each location fix, a one-shot listener stops the collector's updates, while a repeating
 * listener ignores the fix.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.location.Location
import android.location.LocationListener

internal class LocationUpdateListener(
    private val oneShot: Boolean,
    private val callback: LocationCollector
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        if (oneShot) {
            callback.stopUpdates()
        }
    }
}
