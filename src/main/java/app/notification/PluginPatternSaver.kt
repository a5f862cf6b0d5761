/*
 * Stores a fetched web resource in the database and gathers every plugin pattern URL from its
 * resource data into the caller's set. If that set is not empty, it is written to the preferences
 * under "plugin_pattern_url". A null resource does nothing.
 */
package app.notification

import app.prefs.AppPreferences2
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource
import com.zalvilix.purpllebase.PurplleApplication

class PluginPatternSaver(private val resource:WebViewResource?, private val patternUrls:HashSet<String>) {
    suspend fun save() {
        if(resource != null) {
            AppDatabase.getInstance(PurplleApplication.T).webResourceDao().insert(resource)

            val resourceDataList = resource.resourceData
            if (resourceDataList != null && !resourceDataList.isEmpty()) {
                for (resourceData in resourceDataList) {
                    val pluginPatterns = resourceData.pluginPatterns
                    if (pluginPatterns != null && !pluginPatterns.isEmpty()) {
                        for (pluginUrl in pluginPatterns)
                            // The set belongs to the caller and is added to, not replaced, so
                            // earlier entries stay and duplicate patterns collapse into one.
                            patternUrls.add(pluginUrl)
                    }
                }
                if (!patternUrls.isEmpty())
                    AppPreferences2.getInstance(PurplleApplication.T).preferences
                        .putStringSet("plugin_pattern_url", patternUrls)
            }
        }
    }
}
