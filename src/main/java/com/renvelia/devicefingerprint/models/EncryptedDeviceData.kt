package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Class to hold the encrypted device data.
 * [payload] represents the encrypted information from the signal providers.
 * [eaKey] represents the Key used to encrypt the payload.
 * [eaIV] represents the InitializationVector used to encrypt the payload.
 */
@Keep
internal class EncryptedDeviceData(
    val payload: String,
    val eaKey: String,
    val eaIV: String
)
