package com.renvelia.devicefingerprint.datacollectors

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient

/** Callback-style reads of known locations; LocationProvider wraps them in suspending calls. */
@SuppressLint("MissingPermission")
internal object LocationUtils {
    private fun known(manager: LocationManager): List<Location> =
        manager.getProviders(true).mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }

    /** The most accurate last known location of the enabled providers. */
    fun requestLastLocation(manager: LocationManager, onResult: (Location?) -> Unit, onFailure: () -> Unit) {
        val best = known(manager).minByOrNull { it.accuracy }
        if (best != null) onResult(best) else onFailure()
    }

    /** The last known location nearest to the given point. */
    fun requestLocation(
        manager: LocationManager, latitude: Double, longitude: Double,
        onResult: (Location?) -> Unit, onFailure: () -> Unit
    ) {
        val target = Location("target").apply { this.latitude = latitude; this.longitude = longitude }
        val nearest = known(manager).minByOrNull { it.distanceTo(target) }
        if (nearest != null) onResult(nearest) else onFailure()
    }

    fun requestLastFusedLocation(client: FusedLocationProviderClient, onResult: (Location?) -> Unit, onFailure: () -> Unit) {
        client.lastLocation.addOnSuccessListener { onResult(it) }.addOnFailureListener { onFailure() }
    }
}
