package com.renvelia.devicefingerprint.tools

import android.util.Log

/** The SDK's error sink: every caught failure of the device-signal code is written to the log. */
object ErrorLogger {
    private const val TAG = "DeviceFingerprint"

    @JvmStatic
    fun log(t: Throwable?) {
        Log.e(TAG, t?.message ?: "error", t)
    }

    @JvmStatic
    fun logError(t: Throwable?) = log(t)

    @JvmStatic
    fun logException(t: Throwable?) = log(t)
}

/** Sends this failure to the [ErrorLogger]. */
fun Throwable.log() = ErrorLogger.log(this)
