/*
 * Reverses the scheme of the encryption side. Hex text is decoded to bytes, decrypted with AES/CBC
 * using the given key and IV, and parsed into a sorted map. The result is accepted only if its
 * "ghval" entry equals the digest of the remaining entries. Every failure is logged and ends in
 * null.
 */
package com.renvelia.devicefingerprint.usecases

import com.renvelia.base.DigestUtils
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.JsonMapper
import com.google.gson.GsonBuilder
import java.util.LinkedHashMap
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptUseCase {

    /**
     * Decrypts a hex-encoded AES payload and checks its "ghval" digest against the rest of the payload.
     * Returns the payload without "ghval", or null when it is missing or anything fails.
     */
    fun decrypt(encryptedHex: String, key: String, iv: String): LinkedHashMap<String, Any?>? {
        try {
            // Convert hex to byte array
            val length = encryptedHex.length
            val encryptedBytes = ByteArray(length / 2)
            // Two hex characters make one byte; for example, "4a" gives (4 shl 4) + 10 = 74. An
            // odd length makes i + 1 run past the end and throw, which ends in null.
            for (i in 0 until length step 2) {
                encryptedBytes[i / 2] =
                        ((Character.digit(encryptedHex[i], 16) shl 4) + Character.digit(encryptedHex[i + 1], 16)).toByte()
            }

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The key bytes must be 16, 24 or 32 long, and the IV bytes must be 16 long, or init
            // throws.
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            val decryptedBytes = cipher.doFinal(encryptedBytes)
            val decryptedJsonString = String(decryptedBytes).trim()
            val resultMap = JsonMapper.parseJsonToMap(decryptedJsonString)

            val digest = resultMap["ghval"] as? String

            if (digest == null) {
                return null
            }

            val mapWithoutGhval = LinkedHashMap(resultMap)
            mapWithoutGhval.remove("ghval")

            val payloadJsonString =
                    try {
                        val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

                        // Rewrapping in a TreeMap serializes the keys in sorted order, so the
                        // hashed text has a fixed key order whatever the map's iteration order.
                        val jsonMap = gson.toJson(TreeMap(mapWithoutGhval))

                        //Hashes resulting string and returns the message digest
                        DigestUtils.hashString(jsonMap)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                        ""
                    }

            if (digest == payloadJsonString) {
                return mapWithoutGhval
            } else {
                // Thrown only to reach the outer catch, which logs it and returns null.
                throw SecurityException("Verification failed")
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        return null
    }
}
