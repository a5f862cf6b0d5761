package com.renvelia.devicefingerprint.usecases

import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SymmetricHexEncryptor {


    /**
     * Indexed by nibble values 0 to 15, so it must hold at least 16 bytes.
     */
    val nibbleTable = `Deobfuscator$devicefingerprint$Release`.getString(-93577809783000L).toByteArray(StandardCharsets.US_ASCII)

    fun encrypt(data: String, key: String, iv: String): String {

        val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), `Deobfuscator$devicefingerprint$Release`.getString(-94213464942808L))
        val dataBytes = data.toByteArray(StandardCharsets.UTF_8)
        val ivBytes = iv.toByteArray(StandardCharsets.UTF_8)
        val cipher = Cipher.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-94685911345368L))
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
        val encryptedBytes = cipher.doFinal(dataBytes)

        // Each byte becomes two table entries, high nibble first
        val encodedBytes = ByteArray(encryptedBytes.size * 2)
        // For byte -1, unsigned is 255, so high is 15 and low is 15, giving two copies of
        // nibbleTable[15]. The output is always twice the ciphertext length.
        for (idx in encryptedBytes.indices) {
            val byte = encryptedBytes[idx].toInt()
            val unsigned = byte and 0xFF
            val high = unsigned ushr 4
            val low = unsigned and 0xF
            encodedBytes[idx * 2] = nibbleTable[high]
            encodedBytes[idx * 2 + 1] = nibbleTable[low]
        }
        return String(encodedBytes, StandardCharsets.UTF_8)
    }
}
