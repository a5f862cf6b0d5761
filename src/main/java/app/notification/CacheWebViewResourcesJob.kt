/*
 * Downloads the web resources listed in the stored web resource record for the requested resource
 * types. For each type it scans every resource entry and matches the type ignoring case. Each
 * plain url path, and each ngsw URL prefixed with the base URL, then goes to a new ResourceCache
 * unless a saved file path already exists. It runs on the calling thread; WebViewCacheUtils
 * launches it on the IO dispatcher.
 */
package app.notification

import app.prefs.AppPreferences
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.UrlConfig as BaseUrlUtils

class CacheWebViewResourcesJob(private val resourceTypes: List<String>) {

    fun run() {
        // With no stored record there is nothing to download.
        val resourceData = AppDatabase.getInstance(PurplleApplication.instance).webResourceDao().getResource()
                        ?: return
        for (i in resourceTypes.indices) {
            // Once a record exists, its resourceData list must be non-null.
            for (resourceDatum in resourceData.resourceData!!) {
                if (!resourceTypes[i].equals(resourceDatum.resourceType, true))
                    continue

                resourceDatum.urlPaths?.apply {
                    if (isNotEmpty()) {
                        for (urlPath in this) {
                            val downloadFileLocation = AppPreferences.getJSPath(urlPath)
                            // An empty saved path means the URL has not been downloaded yet.
                            if (downloadFileLocation.isEmpty()) {
                                ResourceCache().downloadFile(urlPath)
                            }
                        }
                    }
                }

                resourceDatum.ngswURLs?.apply {
                    if (isNotEmpty()) {
                        for (ngswURL in this) {
                            // The full URL serves as both the preference key and the download
                            // target, so later runs skip it by the same key.
                            val key = BaseUrlUtils.getBaseUrl(PurplleApplication.instance) + ngswURL.url
                            val downloadFileLocation = AppPreferences.getJSPath(key)
                            if (downloadFileLocation.isEmpty()) {
                                ResourceCache().downloadFile(key)
                            }
                        }
                    }
                }
            }
        }
    }
}
