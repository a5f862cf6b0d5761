/*
 * Gathers location signals for the device: reverse geocoding capped at 500 ms, shared registration
 * of location updates, the most accurate cached fix across enabled providers, provider and
 * location-service state, and a probe of whether locations can be flagged as mock. startUpdates
 * and stopUpdates share one counter guarded by lock. Only the first start registers a
 * LocationUpdateListener, and only the stop that brings the count back to zero removes it, so
 * calls must be paired. Nearly every method catches any Throwable, logs it through ErrorLogger and
 * returns null or false instead of throwing.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withTimeoutOrNull

class LocationCollector(val context: Context) {

    /**
     * Set only by the first startUpdates and cleared when the count returns to zero; both happen
     * inside synchronized(lock).
     */
    private var locationListener: LocationUpdateListener? = null
    /**
     * lazy defers the system-service lookup to first use rather than construction.
     */
    private val locationManager: LocationManager by lazy {
        context.getSystemService(Deobfuscator.getString(-34805477304536L)) as LocationManager
    }
    /**
     * Number of startUpdates calls not yet matched by stopUpdates; changed only inside
     * synchronized(lock).
     */
    private val activeCount = AtomicInteger(0)
    private val lock = Any()

    suspend fun reverseGeocode(lat: Double, lng: Double): Address? {
        return try {
            // A lookup slower than 500 ms is cancelled by withTimeoutOrNull and yields null, the
            // same result as a lookup that finds nothing.
            withTimeoutOrNull(500L) { ReverseGeocodeCoroutine(this@LocationCollector, lat, lng).geocode() }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            null
        }
    }
    
    fun stopUpdates() {
        synchronized(lock) {
            // Clamping keeps an unmatched stop from leaving the count negative. Example: a stop at
            // 0 goes to -1 and is reset to 0; the removal branch then runs with a null listener
            // and does nothing.
            if (activeCount.decrementAndGet() < 0) {
                activeCount.set(0)
            }
            try {
                if (activeCount.get() == 0) {
                    locationListener?.let { locationManager.removeUpdates(it) }
                    this.locationListener = null
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
    }

    fun startUpdates(oneShot: Boolean) {
        synchronized(lock) {
            // Example: two starts take the count to 1 and then 2. The second returns here, so its
            // oneShot value is ignored and one listener serves both. The first stop (2→1) leaves
            // that listener registered.
            if (activeCount.incrementAndGet() > 1) {
                return
            }
            try {
                val listener = LocationUpdateListener(oneShot, this)
                // Stored before registering, so stopUpdates can still clear it if
                // requestLocationUpdates throws; the count stays incremented in that case.
                locationListener = listener
                try {
                    // Asks for updates every 2000 ms or 1 m of movement, delivered on the main
                    // looper whatever thread calls this.
                    locationManager.requestLocationUpdates(
                        Deobfuscator.getString(-33396728031448L), 2000L, 1.0f, listener, Looper.getMainLooper()
                    )
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
    }
    
    fun getBestLastKnownLocation(): Location? {
        return try {
            var bestLocation: Location? = null
            
            // Pick the most accurate last known location among the enabled providers
            val providers = locationManager.getProviders(true)
            
            for (provider in providers) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    // A smaller accuracy value is a smaller error radius, and ties keep the
                    // earlier provider. Example: fixes at 30 m and then 12 m leave the 12 m fix.
                    // The result is null when no enabled provider has a cached fix.
                    if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
                        bestLocation = location
                    }
                }
            }
            bestLocation
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            null
        }
    }
    
    fun isGpsProviderEnabled(): Boolean {
        return try {
            locationManager.isProviderEnabled(Deobfuscator.getString(-32928576596184L))
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Declared nullable but never returns null; any failure leaves false.
     */
    fun isLocationServiceOn(): Boolean? {
        var isOn = false
        try {
            isOn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                val locationMode = try {
                    Settings.Secure.getInt(context.contentResolver, Deobfuscator.getString(-33130440059096L))
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                    Settings.Secure.LOCATION_MODE_OFF
                }
                // A failed settings read falls back to mode off, but either provider check can
                // still make the result true.
                locationMode != 0 || isGpsProviderEnabled() || isNetworkProviderEnabled()
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
        return isOn
    }
    
    fun isNetworkProviderEnabled(): Boolean {
        return try {
            locationManager.isProviderEnabled(Deobfuscator.getString(-32945756465368L))
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            false
        }
    }

    companion object {
        @JvmStatic
        fun detectMockLocations(): Boolean {
            val location1 = Location(Deobfuscator.getString(-33508397181144L)).apply {
                latitude = 55.5
                longitude = 55.5
                accuracy = 1.0f
                elapsedRealtimeNanos = System.nanoTime()
                time = System.currentTimeMillis()
            }
            
            markAsMock(location1)

            val location2 = Location(Deobfuscator.getString(-33615771363544L)).apply {
                latitude = 56.5
                longitude = 56.5
                accuracy = 1.0f
                elapsedRealtimeNanos = System.nanoTime()
                time = System.currentTimeMillis()
            }

            markAsMock(location2)

            val isMock1 = LocationMockChecker.isMockLocation(location1)
            val isMock2 = LocationMockChecker.isMockLocation(location2)
            val isCorrectProvider2 = location1.provider == Deobfuscator.getString(-33731735480536L)
            val isCorrectProvider3 = location2.provider == Deobfuscator.getString(-33839109662936L)

            return !(isMock1 && isMock2 && isCorrectProvider2 && isCorrectProvider3)
        }

        @JvmStatic
        fun markAsMock(location: Location) {
            try {
                // API 31 and later delegate to LocationMockSetter. Older versions invoke a boolean
                // Location method by reflection, made accessible first; any failure is logged and
                // leaves the location unflagged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LocationMockSetter.setMockLocation(location)
                } else {
                    val method = Location::class.java.getDeclaredMethod(
                        Deobfuscator.getString(-33413907900632L),
                        Boolean::class.java
                    )
                    method.isAccessible = true
                    method.invoke(location, true)
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
    }
}
