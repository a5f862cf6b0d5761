/*
 * Gets a device location and decides whether location is usable, using Android's LocationManager
 * and the Google Play services fused provider. The lazily created locationManager and fusedClient
 * are built on first use and shared by all methods. Each suspend requester wraps a callback-based
 * LocationUtils call in a cancellable coroutine capped at 500 ms, and it resolves to the delivered
 * location or to null on failure, timeout or exception. isLocationAvailable combines a Play
 * services settings check with the platform location switches. Lint's permission check is
 * suppressed on these methods, so holding location permission is left to callers, and errors are
 * logged and turned into null or false.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.annotation.RequiresPermission
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

internal class LocationProvider(val context: Context) {

    /**
     * The service is fetched once, on first access. A failed cast would throw inside whichever
     * caller's try block touched it first.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    /**
     * Reads only each enabled provider's cached fix and never asks for a new one. It keeps the fix
     * with the smallest accuracy radius: with gps at 12 m and network at 40 m, gps wins. It
     * returns null when no provider has a cached fix.
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation2() = try {
        var bestLocation: Location? = null
        for (provider in locationManager.getProviders(true)) {
            locationManager.getLastKnownLocation(provider)?.also { location ->
                val best = bestLocation
                // The comparison is strict, so on equal accuracy the provider listed first by
                // getProviders is kept.
                if (best == null || location.accuracy < best.accuracy) {
                    bestLocation = location
                }
            }
        }
        bestLocation
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        null
    }

    @SuppressLint("MissingPermission")
    suspend fun requestLocation(latitude: Double, longitude: Double): Location? = try {
        // After 500 ms withTimeoutOrNull cancels the suspended wait and the method returns null,
        // even if LocationUtils later calls back.
        withTimeoutOrNull(500) {
            suspendCancellableCoroutine<Location?> { continuation ->
                LocationUtils.requestLocation(
                        locationManager,
                        latitude,
                        longitude,
                        { result ->
                            try {
                                // The isActive guard stops a second resume, or a resume after the
                                // timeout has cancelled the wait, from throwing
                                // IllegalStateException. The onCancellation lambda does nothing.
                                if (continuation.isActive) continuation.resume(result) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        },
                        {
                            // The second callback is the failure path, which completes the wait
                            // with null instead of leaving it until the timeout.
                            try {
                                if (continuation.isActive) continuation.resume(null) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        }
                )
            }
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        null
    }

    @RequiresPermission(ACCESS_COARSE_LOCATION)
    suspend fun locate(): Location? = try {
        // The outer catch only logs and returns null, so any failure looks the same to the caller
        // as having no location.
        requestLastLocation()
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        null
    }

    @SuppressLint("MissingPermission")
    suspend fun requestLastLocation(): Location? = try {
        // This is the same suspend, timeout and guarded-resume pattern as requestLocation, except
        // that LocationUtils is asked for a last location without coordinates.
        withTimeoutOrNull(500) {
            suspendCancellableCoroutine<Location?> { continuation ->
                LocationUtils.requestLastLocation(locationManager,
                        { result ->
                            try {
                                if (continuation.isActive) continuation.resume(result) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        },
                        {
                            try {
                                if (continuation.isActive) continuation.resume(null) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        })
            }
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        null
    }

    @SuppressLint("MissingPermission")
    suspend fun requestFusedLocation(): Location? = try {
        // This is the same 500 ms pattern, but it uses the fused client rather than
        // LocationManager, so it relies on Play services being present.
        withTimeoutOrNull(500) {
            suspendCancellableCoroutine<Location?> { continuation ->
                LocationUtils.requestLastFusedLocation(fusedClient,
                        { result ->
                            try {
                                if (continuation.isActive) continuation.resume(result) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        },
                        {
                            try {
                                if (continuation.isActive) continuation.resume(null) {}
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        })
            }
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        null
    }

    suspend fun isLocationAvailable(): Boolean = try {
        // A failure in the availability lookup becomes null, which never equals SUCCESS, so the
        // Play services path is skipped.
        val resultCode = try {
            GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        } catch (t: Throwable) {
            ErrorLogger.log(t)
            null
        }

        // Because && short-circuits, the settings check, which can wait up to 500 ms, runs only
        // when Play services reports SUCCESS.
        val hasGooglePlayLocation = (resultCode == ConnectionResult.SUCCESS) &&
                isLocationSettingsSatisfied()

        // The result is true if either the Play services settings are satisfied or the platform
        // location switches are on.
        hasGooglePlayLocation || isLocationServiceEnabled()
    } catch (t: Throwable) {
        ErrorLogger.log(t)
        false
    }

    private suspend fun isLocationSettingsSatisfied() = try {
        val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(buildLocationRequest())

        val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
        // Only a successful Task counts. A failed check throws out of await and ends up as false
        // in the catch, and a timeout gives null and also false.
        val result = withTimeoutOrNull(500) {
            settingsClient.checkLocationSettings(locationSettingsRequest.build()).await()
        }
        result != null
    } catch (t: Throwable) {
        ErrorLogger.log(t)
        false
    }

    private fun isLocationServiceEnabled() = try {
        // Before API 28 (P), LocationManager.isLocationEnabled is not available, so the secure
        // LOCATION_MODE setting is read instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            //try api
            val mode = try {
                    Settings.Secure.getInt(context.contentResolver,
                            Settings.Secure.LOCATION_MODE)
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                    // A failed read is treated as off, so the provider checks below still get a
                    // chance.
                    Settings.Secure.LOCATION_MODE_OFF
                }
            val apiValue = mode != Settings.Secure.LOCATION_MODE_OFF
            //fallback
            apiValue ||
                    try {
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        false
                    } ||
                    try {
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        false
                    }
        } else {
            //try api
            locationManager.isLocationEnabled
        }
    } catch (t: Throwable) {
        ErrorLogger.log(t)
        false
    }

    /**
     * This request is built only to describe the wanted accuracy to checkLocationSettings. It is
     * never used to receive fixes.
     */
    private fun buildLocationRequest(): LocationRequest = LocationRequest.create()
            .apply {
                val highAccuracy = try {
                    DeviceFingerprintSdk.hasPermission(context = context, permission = ACCESS_FINE_LOCATION)
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                    false
                }
                // Holding ACCESS_FINE_LOCATION selects high accuracy, and otherwise balanced power
                // accuracy is used, so the settings check asks for no more than the granted
                // permission allows.
                priority = if (highAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                numUpdates = 1
                setExpirationDuration(0)
            }

}
