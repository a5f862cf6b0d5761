/*
 * Returns the current Unix time in whole seconds, trying sources in a fixed order: the Play
 * services TrustedTime client, then the network time clock and then the GNSS clock on API 33 and
 * up, and finally the device wall clock. A failure at each step is logged through ErrorLogger and
 * falls through to the next source.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.google.android.gms.time.TrustedTime
import kotlinx.coroutines.tasks.await

/**
 * Gets time in seconds from device
 */
class AccurateTimeCollector(
    val context: Context
) {
    suspend fun fetchTrustedTime(): Long {
        try {
            val client = TrustedTime.createClient(context).await()

            // Integer division truncates, so 1700000000999 ms becomes 1700000000 s. A null reading
            // is turned into an exception so it takes the same logged fallback path as a client
            // failure.
            return client.computeCurrentUnixEpochMillis()?.div(1000)
                ?: throw IllegalStateException("No TrustedTime signal yet")
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
        }
        // This point is reached only when TrustedTime failed. Below Tiramisu, the wall clock is
        // the only fallback.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            val net = try {
                val clock = SystemClock.currentNetworkTimeClock()
                clock.millis() / 1000
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
                Log.e("AccurateTime", "Network time unavailable")
                null
            }

            // GNSS time is only queried when network time is unavailable
            net ?: run {
                val gnss = try {
                    val clock = SystemClock.currentGnssTimeClock()
                    clock.millis() / 1000
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable)
                    Log.e("AccurateTime", "GNSS time unavailable")
                    null
                }

                // The wall clock is the last resort when both the network and GNSS clocks threw.
                gnss ?: (System.currentTimeMillis() / 1000)
            }

        } else {
            System.currentTimeMillis() / 1000
        }
    }
}
