/*
 * Suspends until a coordinate is reverse-geocoded to its first address, or to null when no
 * geocoder is present, no address is found or a step fails. From API 33 the result arrives through
 * a listener handed to ReverseGeocoder.requestAddress. Below that, the blocking getFromLocation
 * runs on the calling thread. Geocoding errors are logged and become a null result rather than
 * reaching the caller.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.renvelia.base.extensions.resumeIfActive
import com.renvelia.devicefingerprint.tools.ErrorLogger
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun geocodeAddress(
    context: Context,
    latitude: Double,
    longitude: Double
): Address? = suspendCancellableCoroutine<Address?> { continuation ->
    try {

        // Locale.ENGLISH asks for the address fields in English, whatever the device locale.
        val geocoder = Geocoder(context, Locale.ENGLISH)

        if (Geocoder.isPresent().not()) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        if (Build.VERSION.SDK_INT >= 33) {
            ReverseGeocoder.requestAddress(
                geocoder,
                latitude,
                longitude,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        if (addresses.isNotEmpty()) {
                            continuation.resumeIfActive(addresses[0])
                        } else {
                            continuation.resumeIfActive(null)
                        }
                    }
                    override fun onError(errorMessage: String?) {
                        continuation.resumeIfActive(null)
                    }
                })
        } else {
            try {
                // maxResults is 1, and firstOrNull covers both a null and an empty list.
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                continuation.resumeIfActive(addresses?.firstOrNull())
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                continuation.resumeIfActive(null)
            }
        }

    } catch (t: Throwable) {
        ErrorLogger.log(t)
        continuation.resumeIfActive(null)
    }
}
