package com.renvelia.base

import io.michaelrocks.paranoid.`Deobfuscator$base$Release`
import java.security.MessageDigest

object DigestUtils {
    var NO_VALUE = "bnc_no_value"

    fun hashString(input: String): String {
        // Create the MessageDigest object
        val md = MessageDigest.getInstance(`Deobfuscator$base$Release`.getString(-110598281846265L))

        // Convert the input string to a byte array
        val inputBytes = input.toByteArray()

        // Compute the hash of the input byte array
        val hashBytes = md.digest(inputBytes)

        // Format each hash byte and join them into a string
        return hashBytes.joinToString(`Deobfuscator$base$Release`.getString(-111040663477753L)) {
            `Deobfuscator$base$Release`.getString(-110542447271417L).format(it)
        }
    }
}
