/*
 * Dagger factory that returns a new KeystoreCipher on each get call, first making sure its key
 * exists and that a random seed has been stored once in private SharedPreferences.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.util.Base64
import com.renvelia.devicefingerprint.tools.ErrorLogger
import dagger.internal.Factory
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release
import java.security.SecureRandom
import javax.inject.Provider

class SeedProvider(
    val contextProvider: Provider<Context>
) : Factory<Any> {
    override fun get(): Any? {
        val context = contextProvider.get()
        val keystore = KeystoreCipher()

        // Any failure in key creation or preference access is logged, and the cipher is still
        // returned.
        try {
            KeystoreCipher.createKeyIfMissing(keystore)
            val prefs = context.getSharedPreferences(Release.getString(-47505695598808), Context.MODE_PRIVATE)
            // A seed is generated only when this preference lookup returns null.
            if (prefs.getString(Release.getString(-47643134552280), null) == null) {
                // generateSeed(12) gives 12 bytes, which Base64.DEFAULT encodes as 16 characters
                // plus a trailing newline.
                val seed = Base64.encodeToString(
                    SecureRandom().generateSeed(12),
                    Base64.DEFAULT
                )

                val editor = prefs.edit()
                editor.putString(Release.getString(-47716148996312), seed)
                // apply commits asynchronously and reports no result.
                editor.apply()
            }
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
        }
        return keystore
    }
}
