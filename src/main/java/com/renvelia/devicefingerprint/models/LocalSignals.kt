/*
 * Holds boolean check results plus optional string metadata. Every flag defaults to false and
 * metaInfo defaults to null, so an unset check reads as false. @Keep stops minification from
 * removing the class.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
data class LocalSignals(
    val vpnStatus: Boolean = false,
    val mockGPSStatus: Boolean = false,
    val debuggerStatus: Boolean = false,
    val developmentSettingsStatus: Boolean = false,
    val adbStatus: Boolean = false,
    val hookingDetectedStatus: Boolean = false,
    val adbConnectedStatus: Boolean = false,
    val voiceCallDetectedStatus: Boolean = false,
    val rootStatus: Boolean = false,
    val bootLoaderUnlockedStatus: Boolean = false,
    val isPackageDebuggable: Boolean = false,
    val isAppCloningDetected: Boolean = false,
    val metaInfo: Map<String, String>? = null,
)
