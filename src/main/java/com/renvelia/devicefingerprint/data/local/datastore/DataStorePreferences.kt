/*
 * Extension helpers on a preferences DataStore. preferenceFlow wraps the data flow in
 * PreferenceFlow and replaces a failed read with empty preferences. savePreference writes one
 * string value and logs, rather than throws, on failure.
 */
package com.renvelia.devicefingerprint.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.renvelia.devicefingerprint.tools.ErrorLogger
import kotlinx.coroutines.flow.catch

/**
 * Create a preference flow
 */
internal fun DataStore<Preferences>.preferenceFlow(key: Preferences.Key<String>) =
    PreferenceFlow(
        upstream = data
            .catch { emit(emptyPreferences()) },
        key = key
    )

/**
 * Save a preference value
 */
internal suspend fun DataStore<Preferences>.savePreference(key: Preferences.Key<String>, value: String) {
    // A failed edit leaves the stored value unchanged and is only logged, so callers cannot tell
    // that the save failed.
    try {
        edit {
        it[key] = value
    }
    } catch (t: Throwable) {
        ErrorLogger.log(t)
    }
}
