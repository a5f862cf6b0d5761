package com.renvelia.devicefingerprint.datacollectors

import android.os.Build

/** Emulator builds: generic fingerprints, emulator hardware (goldfish, ranchu) or SDK products. */
class EmulatorCollector {
    fun isEmulatorDetected(): Boolean {
        val fingerprint = Build.FINGERPRINT ?: ""
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.MODEL?.contains("Android SDK built for") == true ||
            Build.PRODUCT?.startsWith("sdk") == true
    }
}
