/*
 * Encrypts strings with a symmetric key held in a KeyStore under a fixed alias and returns Base64
 * text. createKeyIfMissing loads the store and generates the key only when the alias is absent,
 * with encrypt and decrypt purposes, a set block mode and padding, and randomized encryption off.
 * encrypt then fetches the key through getSecretKey and runs a GCM cipher. Both companion helpers
 * reassign the given instance's keyStore. If no key was created beforehand, the lookup fails and
 * encrypt logs the error and returns null.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreCipher {
    /**
     * Assigned by getSecretKey and createKeyIfMissing, each of which reads it only after assigning
     * it in the same call.
     */
    private lateinit var keyStore: KeyStore

    /**
     * Returns Base64 of a fresh 12-byte IV followed by the ciphertext, or null on any failure.
     */
    fun encrypt(context: Context, data: String): String? {
        return try {
            val cipher = Cipher.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-45830658353368))
            val secretKey = getSecretKey(this)
            // GCM must never reuse an IV under one key, so each call makes its own and stores it
            // in front of the ciphertext. The key is built with randomized encryption turned off
            // because otherwise the keystore rejects a caller-supplied IV.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            // The tag length is 128 bits, and doFinal appends the tag to the ciphertext, so the
            // output is the input length plus 16 bytes.
            val gcmParameterSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec)

            val inputBytes: ByteArray =
                data.toByteArray(Charset.forName(`Deobfuscator$devicefingerprint$Release`.getString(-46191435606232)))
            val outputBytes = cipher.doFinal(inputBytes)

            // Example: a 10-byte input gives 12 + 10 + 16 = 38 bytes, which encode to 52 Base64
            // characters. A reader must split the first 12 decoded bytes off as the IV.
            Base64.encodeToString(iv + outputBytes, Base64.DEFAULT)
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            null
        }
    }

    companion object {
        /**
         * Runs these lookups once, when the companion is first used, and drops their results.
         */
        init {
            `Deobfuscator$devicefingerprint$Release`.getString(-47789163440344)
            `Deobfuscator$devicefingerprint$Release`.getString(-47879357753560)
            `Deobfuscator$devicefingerprint$Release`.getString(-47956667164888)
            `Deobfuscator$devicefingerprint$Release`.getString(-48003911805144)
            `Deobfuscator$devicefingerprint$Release`.getString(-48072631281880)
            `Deobfuscator$devicefingerprint$Release`.getString(-48210070235352)
            `Deobfuscator$devicefingerprint$Release`.getString(-48326034352344)
        }

        fun getSecretKey(cipher: KeystoreCipher): SecretKey? {
            try {
                cipher.keyStore =
                    KeyStore.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-44658132281560))

                // load(null) initializes a provider-backed store with no stream or password.
                cipher.keyStore.load(null)
                val secretKey = cipher.keyStore.getKey(
                    `Deobfuscator$devicefingerprint$Release`.getString(-44928715221208),
                    null
                )

                // A missing alias makes getKey return null, and the non-null cast then throws. The
                // catch therefore turns both a missing key and a key of another type into null.
                return secretKey as SecretKey
            } catch (tr: Throwable) {
                ErrorLogger.log(tr)
                return null
            }
        }

        fun createKeyIfMissing(cipher: KeystoreCipher) {
            try {
                cipher.keyStore = KeyStore.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-42102626740440))
                cipher.keyStore.load(null)

                // Generating only when the alias is absent keeps an existing key, so earlier
                // ciphertext stays decryptable and repeated calls do no harm.
                if (!cipher.keyStore.containsAlias(`Deobfuscator$devicefingerprint$Release`.getString(-42373209680088))) {
                    val keyGenerator =
                        KeyGenerator.getInstance(
                            `Deobfuscator$devicefingerprint$Release`.getString(-42420454320344),
                            `Deobfuscator$devicefingerprint$Release`.getString(-42437634189528)
                        )


                    keyGenerator.init(
                        KeyGenParameterSpec.Builder(
                            `Deobfuscator$devicefingerprint$Release`.getString(-42506353666264),
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(`Deobfuscator$devicefingerprint$Release`.getString(-42553598306520))
                            .setEncryptionPaddings(`Deobfuscator$devicefingerprint$Release`.getString(-42570778175704))
                            .setRandomizedEncryptionRequired(false)
                            .build()
                    )

                    keyGenerator.generateKey()
                }
            } catch (tr: Throwable) {
                // Failures are only logged, so the caller cannot tell whether a key now exists. A
                // later encrypt then returns null.
                ErrorLogger.log(tr)
            }
        }
    }
}
