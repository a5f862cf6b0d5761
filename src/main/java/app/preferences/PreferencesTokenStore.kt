/*
 * Saves each token it receives into the preferences DataStore, overwriting the previous one.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.callback.TokenStore

class PreferencesTokenStore(
    private val context: Context
): TokenStore {
    override suspend fun onResult(result: String) {
        // Suspends until the DataStore write is committed.
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.tokenKey] = result
        }
    }
}
