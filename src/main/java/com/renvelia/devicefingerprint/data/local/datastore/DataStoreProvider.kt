package com.renvelia.devicefingerprint.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Single [DataStore] instance for the entire SDK process.
 *
 * DataStore throws [IllegalStateException] if two instances are created on the same file.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "device_fingerprint_prefs"
)
