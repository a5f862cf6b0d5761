package com.renvelia.devicefingerprint.models.devicedataholder

/**
 * Has the same seven flags as PastRealTimeDatHolder; data class equality compares all of them,
 * with null counted as its own value.
 */
data class RealTimeDatHolder
(
    var vpnStatus_ : Boolean? = null,
    var mockGPSStatus_ : Boolean? = null,
    var debuggerStatus_ : Boolean? = null,
    var developmentSettingsStatus_ : Boolean? = null,
    var adbStatus_ : Boolean? = null,
    var adbConnected : Boolean? = null,
    var hookingDetectedStatus : Boolean? = null

)
