/*
 * Immutable value pairing a payload string with eaKey and eaIV strings, all required.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class LinkedAppDeviceInfo(
    val payload: String,
    val eaKey: String,
    val eaIV: String
)
