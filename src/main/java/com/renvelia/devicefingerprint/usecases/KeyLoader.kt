package com.renvelia.devicefingerprint.usecases

/** Turns a PEM public key into the bare Base64 body that the key factory decodes. */
class KeyLoader {
    fun loadKey(publicKey: String): String =
        publicKey.lines().filterNot { it.startsWith("-----") }.joinToString("").filterNot { it.isWhitespace() }
}
