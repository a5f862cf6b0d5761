/*
 * Caches the backend config as JSON in DevicePrefsStorage under the environment's key and
 * refreshes it from RemoteDataSource. ensureFreshConfig decides whether a refresh is needed,
 * refreshConfig fetches, validates and stamps an expiry using trusted time, and getCachedConfig
 * reads the result back. Every method logs failures and swallows them, so callers never see an
 * exception.
 */
package com.renvelia.devicefingerprint.data.remote

import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage
import com.renvelia.devicefingerprint.data.local.datastore.preferenceFlow
import com.renvelia.devicefingerprint.data.local.datastore.savePreference
import com.renvelia.devicefingerprint.datacollectors.AccurateTimeCollector
import com.renvelia.devicefingerprint.models.BackendConfig
import com.renvelia.devicefingerprint.models.BackendConfigMapper
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlin.math.abs

internal class BackendConfigRepository(
    private val remoteDataSource: RemoteDataSource,
    private val devicePrefsStorage: DevicePrefsStorage,
    private val gson: Gson,
    private val currentTimeProvider: AccurateTimeCollector
) {
    /**
     * The early return inside runCatching exits the whole function, so a blank entry, a null parse
     * result or any exception all yield the default config.
     */
    suspend fun getCachedConfig(): BackendConfig {
        val default = BackendConfigMapper.getDefaultConfig()
        return runCatching {
            val configString = devicePrefsStorage.dataStore
                .preferenceFlow(devicePrefsStorage.backendConfigKey()).first()
            if (configString.isBlank()) {
                return default
            }

            gson.fromJson(configString, BackendConfig::class.java) ?: default
        }.onFailure { exception ->
            ErrorLogger.log(exception)
        }.getOrDefault(default)
    }

    /**
     * The fetch is abandoned without writing when the response, its expiry or its feature flags
     * are missing, or when the expiry lies outside 1..172800; the previous cache then stays.
     */
    suspend fun refreshConfig() {
        runCatching {
            val dto = remoteDataSource.fetchBackendConfig(
                platform = "android",
                sdkVersion = "4.2.2"
            ) ?: return

            val expirySeconds = dto.configExpirySeconds ?: return
            val flagsDto = dto.featureFlags ?: return
            // Expiry must be positive and at most 48 hours
            if (expirySeconds <= 0 || expirySeconds > 172800) return

            val currentEpochTime = currentTimeProvider.fetchTrustedTime()

            // The expiry is absolute: with a trusted time of 1,000,000 and an expiry of 3600, the
            // stored expiry is 1,003,600.
            val backendConfig = BackendConfigMapper.toBackendConfig(
                dto = dto,
                expiryEpochTime = currentEpochTime + expirySeconds
            )
            val configString = gson.toJson(backendConfig)
            devicePrefsStorage.dataStore.savePreference(
                devicePrefsStorage.backendConfigKey(), configString
            )
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    /**
     * Fires a fresh backend config fetch **only** when the cached config is absent,
     * not from the remote source, or expired.
     */
    suspend fun ensureFreshConfig() {
        runCatching {
            val cachedString = devicePrefsStorage.dataStore
                .preferenceFlow(devicePrefsStorage.backendConfigKey()).first()
            if (cachedString.isBlank()) {
                /* No config yet */
                return refreshConfig()
            }

            val cachedConfig = gson.fromJson(cachedString, BackendConfig::class.java)
            val currentEpochTime = currentTimeProvider.fetchTrustedTime()
            // The last check catches an expiry further ahead than its own lifetime, as after a
            // clock change: expiry 1,003,600, lifetime 3600 and now 999,000 give a gap of 4,600,
            // so a refresh runs.
            if (cachedConfig.source != "remote" ||
                currentEpochTime >= cachedConfig.epochExpiryTimeSeconds ||
                abs(cachedConfig.epochExpiryTimeSeconds - currentEpochTime) > cachedConfig.configExpirySeconds
            ) {
                refreshConfig()
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }
}
