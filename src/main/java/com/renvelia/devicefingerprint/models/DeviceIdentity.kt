package com.renvelia.devicefingerprint.models

/** The device fields that analytics events carry. */
class DeviceIdentity(
    val deviceId: String,
    val device: String?,
    val board: String?,
    val isEmulator: Boolean,
    val hardware: String?
)
