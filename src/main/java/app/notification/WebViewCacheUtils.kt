/*
 * Manages cached web view resources. It can delete one cached file together with its stored
 * preference key, or start a background download of the resource types linked to an entry module
 * in the stored bootstrap points.
 */
package app.notification

import app.prefs.AppPreferences2
import app.prefs.AppPreferences
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.helpers.ThemeConfig.Section as EntryModule
import java.io.File

object WebViewCacheUtils {

    @JvmStatic
    fun removeCachedResource(resourceUrl: String?) {
        // resourceUrl must be non-null; a null value throws here.
        val location = AppPreferences.getJSPath(resourceUrl!!)
        val file = File(location)
        if (file.exists()) {
            file.delete()
        }

        AppPreferences2.getInstance(PurplleApplication.instance)
            .preferenceStore.remove(resourceUrl)
    }

    @JvmStatic
    fun prefetchBootstrapResources(moduleType: EntryModule, resourceType: ArrayList<String>) {
        // Prefetching is opt-in and stays off unless this flag was stored as true.
        val isRequired = AppPreferences2.getInstance(PurplleApplication.instance)
            .preferenceStore.getBoolean("web_view_cache_required", false)
        if (!isRequired) {
            return
        }

        AppDatabase.getInstance(PurplleApplication.instance).webResourceDao().getResource()?.bootstrapPoints?.let {
            // Only the first bootstrap point whose entryModule matches the module name, ignoring
            // case, contributes types.
            for (index in it.indices) {
                if (it[index].entryModule!!.equals(moduleType.name, true)) {
                    // The types are appended to the caller's list, keeping its existing entries;
                    // for example, ["css"] plus a matching point's ["js"] gives ["css","js"].
                    resourceType.addAll(it[index].resourceTypes!!)
                    break
                }
            }
        }
        // A pre-filled caller list still starts a download even when no point matched.
        if (resourceType.isNotEmpty()) {
            // Each call starts a new IO scope without waiting for the job to finish.
            CoroutineScope(Dispatchers.IO).launch {
                CacheWebViewResourcesJob(resourceType).run()
            }
        }
    }
}
