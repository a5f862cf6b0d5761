/*
 * Encrypts text with a public key supplied as Base64 text and returns the ciphertext as Base64.
 * The key text first passes through KeyLoader.loadKey. Any failure is logged, and a fixed fallback
 * string is returned instead.
 */
package com.renvelia.devicefingerprint.usecases

import android.os.Build
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

class GetRSAEncryptedStringUseCase(val logger: KeyLoader) {

    @SuppressWarnings("NewApi")
    fun encryptWithPublicKey(plainText: String, publicKey: String): String {
        try {
            val cleanedKey = logger.loadKey(publicKey)

            // java.util.Base64 exists only from API 26 (Android O), so older versions use
            // android.util.Base64 without line wrapping.
            val keyBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getDecoder().decode(cleanedKey)
            } else {
                android.util.Base64.decode(cleanedKey, android.util.Base64.NO_WRAP)
            }
            // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure, or
            // generatePublic throws.
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-92551312599256L))
            val publicKeyObj = keyFactory.generatePublic(keySpec)

            val inputBytes = plainText.toByteArray(StandardCharsets.UTF_8)
            val cipher = Cipher.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-92783240833240L))
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj)
            val encryptedBytes = cipher.doFinal(inputBytes)

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(encryptedBytes)
            } else {
                android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP)
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
        // Reached only after an exception has been logged.
        return `Deobfuscator$devicefingerprint$Release`.getString(-92108930967768L)
    }
}
