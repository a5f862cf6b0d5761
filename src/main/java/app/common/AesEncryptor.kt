package app.common

import android.util.Base64
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM/NoPadding encryption:
 *
 *   - Algorithm: AES in GCM mode, no padding.
 *   - Key source: 32 raw ASCII bytes (256-bit key).
 *   - Random IV: 12 bytes, prepended to the ciphertext.
 *   - GCM tag length: 128 bits (16 bytes), appended to the ciphertext by JCE.
 *   - On-wire layout: `IV(12) || CIPHERTEXT || TAG(16)` as a single ByteArray.
 *   - Encoding: `Base64.NO_WRAP`.
 *
 * Thread-safety: [Cipher] is not thread-safe, so [encrypt] creates a fresh per-call
 * instance. The [SecretKeySpec] is built once and reused.
 */
object AesEncryptor {

    /**
     * Its UTF-8 byte length sets the AES key size. AES takes 16, 24 or 32 bytes, and any other
     * length fails at cipher.init.
     */
    private const val CLEVER_AES_KEY     = "REPLACE_WITH_32_BYTE_AES_KEY_000"
    private const val AES_GCM_TAG_BITS   = 128
    /**
     * 12 bytes is the standard GCM nonce size.
     */
    private const val AES_GCM_IV_BYTES   = 12
    private const val AES_GCM_ALGORITHM  = "AES/GCM/NoPadding"

    /**
     * SecretKeySpec built once from the 32-byte ASCII key.
     */
    private val key = SecretKeySpec(CLEVER_AES_KEY.toByteArray(Charsets.UTF_8), "AES")

    /**
     * One SecureRandom serves all calls. An IV must never repeat under the same key, since GCM
     * reuse exposes plaintext and allows forgery.
     */
    private val ivSource = SecureRandom()

    /**
     * Encrypt [plainText] with the AES-GCM scheme described above.
     *
     * @return Base64 (NO_WRAP) string of `IV(12) || CIPHERTEXT || TAG(16)`.
     */
    fun encrypt(plainText: String): String {
        // Fresh 12-byte IV per call.
        val iv = ByteArray(AES_GCM_IV_BYTES).also { ivSource.nextBytes(it) }

        val cipher = Cipher.getInstance(AES_GCM_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(AES_GCM_TAG_BITS, iv))

        // JCE appends the 16-byte tag to the ciphertext.
        val ciphertextAndTag = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))

        // Example: a 5-byte plaintext yields 21 bytes of ciphertext and tag, so combined is 33
        // bytes, which is 44 Base64 chars. Empty input gives 28 bytes, which is 40 chars.
        val combined = Arrays.copyOf(iv, iv.size + ciphertextAndTag.size)
        System.arraycopy(ciphertextAndTag, 0, combined, iv.size, ciphertextAndTag.size)
        return Base64.encodeToString(combined, Base64.NO_WRAP)
    }
}
