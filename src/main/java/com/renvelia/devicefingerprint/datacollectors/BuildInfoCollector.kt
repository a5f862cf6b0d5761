/*
 * Returns the OS build fields straight from android.os.Build, the uptime from SystemClock, and the
 * kernel architecture and version from JVM system properties. Each getter reads its value on every
 * call and keeps no state.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.os.Build
import android.os.SystemClock

/** Reads the OS build fields. */
class BuildInfoCollector {
    /**
     * These getters return nullable values, so callers must allow for a missing field.
     */
    fun getBrand(): String? = Build.BRAND
    fun getModel(): String? = Build.MODEL
    fun getDevice(): String? = Build.DEVICE
    fun getOsVersion(): String? = Build.VERSION.RELEASE
    fun getProduct(): String? = Build.PRODUCT
    fun getBoard(): String? = Build.BOARD
    fun getFingerprint(): String? = Build.FINGERPRINT
    fun getDisplay(): String? = Build.DISPLAY
    fun getBuildId(): String? = Build.ID
    fun getHost(): String? = Build.HOST
    fun getManufacturer(): String? = Build.MANUFACTURER
    fun getBootloader(): String? = Build.BOOTLOADER
    /**
     * The radio firmware version comes from a method call rather than a field, and it is null when
     * the device reports none.
     */
    fun getRadioVersion(): String? = Build.getRadioVersion()

    /** Milliseconds since boot. */
    fun getElapsedTime(): Long = SystemClock.elapsedRealtime()

    /** Kernel architecture and version. */
    fun getKernelInfo(): Pair<String?, String?> = Pair(System.getProperty("os.arch"), System.getProperty("os.version"))
}
