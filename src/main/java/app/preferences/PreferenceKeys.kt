/*
 * Holds the string key that PreferencesTokenStore writes the token under.
 */
package app.preferences

import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val tokenKey = stringPreferencesKey("token")
}
