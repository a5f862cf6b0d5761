package com.renvelia.devicefingerprint.usecases

import java.security.SecureRandom

/** Makes the random AES key and IV (letters and digits) of each submission. */
class RandomKeyGenerator {
    private val random = SecureRandom()

    fun generate(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return String(CharArray(length) { chars[random.nextInt(chars.length)] })
    }
}
