/*
 * Holds seven mutable, nullable Boolean flags, each defaulting to null, so a flag that was never
 * set stays distinct from false.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class PastRealTimeDatHolder
(
    var pastVpnStatus_ : Boolean? = null,
    var pastMockGPSStatus_ : Boolean? = null,
    var pastDebuggerStatus_ : Boolean? = null,
    var pastDevelopmentSettingsStatus_ : Boolean? = null,
    var pastAdbStatus_ : Boolean? = null,
    var pastAdbConnectedStatus : Boolean? = null,
    var pastHookingDetectedStatus : Boolean? = null
)
