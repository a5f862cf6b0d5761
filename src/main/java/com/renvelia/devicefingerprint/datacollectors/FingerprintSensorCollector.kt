/*
 * Maps the fingerprint hardware to a status code. A device without the fingerprint feature returns
 * 1 before the fingerprint service is asked for anything.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import com.renvelia.devicefingerprint.tools.ErrorLogger

/** 1 not supported, 2 supported, 3 supported with fingerprints enrolled, 4 unknown. */
class FingerprintSensorCollector(private val context: Context) {
    @Suppress("DEPRECATION")
    fun getSensorStatus(): Int = try {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            1
        } else {
            // A missing manager is treated the same as no enrolled fingerprints, giving 2.
            val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            if (manager != null && manager.hasEnrolledFingerprints()) 3 else 2
        }
    } catch (e: Throwable) {
        // Any throwable from the checks is logged and reported as unknown, 4.
        ErrorLogger.log(e)
        4
    }
}
