package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Class to hold the encrypted device local signals.
 * [payload] Represents the signals collected in the device that are stored locally.
 * [eaKey] represents the Key used to encrypt the payload.
 * [eaIV] represents the InitializationVector used to encrypt the payload.
 */
@Keep
internal class EncryptedLocalSignals(
    val payload: String,
    val eaKey: String,
    val eaIV: String
)
