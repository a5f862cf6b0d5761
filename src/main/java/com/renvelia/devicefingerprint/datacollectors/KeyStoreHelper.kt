package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/**
 * A value kept per alias in the app's private preferences, encrypted with the Android key store
 * (KeystoreCipher); made once, then read back.
 */
class KeyStoreHelper(private val cipher: KeystoreCipher) {
    fun getKey(context: Context, alias: String): String? {
        val store = context.getSharedPreferences("device_keystore", Context.MODE_PRIVATE)
        store.getString(alias, null)?.let { return it }
        val value = cipher.encrypt(context, java.util.UUID.randomUUID().toString()) ?: return null
        store.edit().putString(alias, value).apply()
        return value
    }
}
