/*
 * Keeps per-device values in the process-wide preferences DataStore: a random identifier with its
 * stored hash, and a per-environment key under which the backend config is cached.
 * ensureIdentifier creates the identifier once and returns its hash, while hasIdentifierChanged
 * checks that the stored pair still agrees.
 */
package com.renvelia.devicefingerprint.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.renvelia.base.DigestUtils
import com.renvelia.base.Environment
import kotlinx.coroutines.flow.first
import java.util.Locale
import java.util.UUID

internal class DevicePrefsStorage(context: Context, private val environment: Environment) {
    val dataStore: DataStore<Preferences> = context.applicationContext.dataStore

    /**
     * Both keys must always be written together, because a missing or mismatched hash reports the
     * identifier as changed.
     */
    private object FactoryResetKeys {
        val identifierKey: Preferences.Key<String> =
            stringPreferencesKey("factory_reset_identifier")
        val identifierHashKey: Preferences.Key<String> =
            stringPreferencesKey("factory_reset_identifier_hash")
    }

    /**
     * The environment name is lowercased with a fixed locale, so an environment named PRODUCTION
     * always maps to "backend_config_production", whatever the device locale.
     */
    fun backendConfigKey(): Preferences.Key<String> =
        stringPreferencesKey("backend_config_${environment.name.lowercase(Locale.ENGLISH)}")

    /** Returns true when the stored identifier is missing or no longer matches its stored hash. */
    suspend fun hasIdentifierChanged(): Boolean {
        val identifier = dataStore.preferenceFlow(FactoryResetKeys.identifierKey).first()
        val hash = dataStore.preferenceFlow(FactoryResetKeys.identifierHashKey).first()

        return identifier.isEmpty() || hash.isEmpty() || hash != DigestUtils.hashString(identifier)
    }

    /**
     * The identifier is saved before its hash, so between the two writes hasIdentifierChanged
     * returns true; the caller receives the hash, not the raw identifier.
     */
    suspend fun ensureIdentifier(): String {
        val identifier = dataStore.preferenceFlow(FactoryResetKeys.identifierKey).first()
        if (identifier.isEmpty()) {
            val newIdentifier = UUID.randomUUID().toString()
            dataStore.savePreference(
                FactoryResetKeys.identifierKey,
                newIdentifier
            )
            dataStore.savePreference(
                FactoryResetKeys.identifierHashKey,
                DigestUtils.hashString(newIdentifier)
            )
        }

        return dataStore.preferenceFlow(FactoryResetKeys.identifierHashKey).first()
    }

}
