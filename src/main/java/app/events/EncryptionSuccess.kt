/*
 * Carries a successful encryption result: the encrypted data and its IV, both as strings.
 */
package app.events

import app.crypto.ResultBase

data class EncryptionSuccess(
    val data: String,
    val iv: String
) : ResultBase()
