package com.renvelia.devicefingerprint.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import java.util.UUID

/** The app install's GUID in the SDK's preferences: made on the first read, then kept. */
internal class AppGuidDataStore(context: Context) {
    private val dataStore = context.applicationContext.dataStore
    private val key = stringPreferencesKey("app_guid")
    private var madeNow = false

    suspend fun getAppGuid(): String {
        val stored = dataStore.preferenceFlow(key).first()
        if (stored.isNotEmpty()) return stored
        val guid = UUID.randomUUID().toString()
        dataStore.savePreference(key, guid)
        madeNow = true
        return guid
    }

    /** False when the GUID was only made by this process's first read. */
    suspend fun isGuidPersisted(): Boolean = !madeNow && dataStore.preferenceFlow(key).first().isNotEmpty()
}
