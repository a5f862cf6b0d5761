/*
 * Turns Geocoder's lookup into a suspending call that yields the first Address for one coordinate.
 * It yields null when no geocoder is present, nothing is found, or anything throws.
 * LocationCollector.reverseGeocode creates one instance per lookup and bounds it with a timeout.
 * On API 33 and later the answer arrives through a listener; earlier versions run the deprecated
 * blocking lookup on the calling thread.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.renvelia.base.extensions.resumeIfActive
import com.renvelia.devicefingerprint.tools.ErrorLogger
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ReverseGeocodeCoroutine(
    private val collector: LocationCollector,
    private val latitude: Double,
    private val longitude: Double
) {
    
    suspend fun geocode(): Address? = suspendCancellableCoroutine { continuation ->
        try {
            // Locale.ENGLISH sets the language of address fields regardless of the device locale.
            val geocoder = Geocoder(collector.context, Locale.ENGLISH)
            
            if (!Geocoder.isPresent()) {
                // Plain resume is enough here because nothing else can have resumed the
                // continuation yet.
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ delivers the result asynchronously through a listener
                geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // maxResults is 1, so the first element is the only one requested.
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
                // Pre-Android 13 uses synchronous method
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                // firstOrNull covers both a null list and an empty one.
                continuation.resumeIfActive(addresses?.firstOrNull())
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            // Covers failures such as the blocking lookup's IOException, so the caller receives
            // null rather than an exception.
            continuation.resumeIfActive(null)
        }
    }
}
