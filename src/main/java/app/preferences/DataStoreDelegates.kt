/*
 * Gives every Context one shared preferences DataStore named purplle_user_preferences.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore(
    name = "purplle_user_preferences"
)
