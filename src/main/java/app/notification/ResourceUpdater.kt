/*
 * Replaces the stored web resource with a new one, first evicting cached files that the new
 * resource no longer lists. Each old datum is paired with the first new datum of the same
 * resourceType, ignoring case. Paired data lose only their changed or dropped entries, while
 * unpaired data lose all their URL paths and ngsw URLs. The eviction reads only oldResource; after
 * it, the DAO table is cleared and given newResource.
 */
package app.notification

import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.model.Webview.resporceData.NgswURL
import com.zalvilix.purplle.model.Webview.resporceData.ResourceDatum
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.UrlUtils
import kotlinx.coroutines.delay

class ResourceUpdater(private val oldResource:WebViewResource?, private val newResource:WebViewResource) {


    suspend fun update() {
        // With no stored resource or data yet there is nothing to evict, and only the insert runs.
        val oldDatum = oldResource?.resourceData.orEmpty()
        for (i in oldDatum.indices) {
            val oldUrlPaths = oldDatum[i].urlPaths.orEmpty()
            val oldNgswUrlPaths = oldDatum[i].ngswURLs
            val resourceType = oldDatum[i].resourceType

            // A datum with a null type never pairs, so it falls to the else branch below.
            val newResourceDatum: ResourceDatum? = if (resourceType != null)
                newResource.resourceData?.firstOrNull {
                    it.resourceType.equals(resourceType, true)
                }
            else null
            if(newResourceDatum != null) {
                val newUrlPaths = newResourceDatum.urlPaths
                val newNgswURLs: List<NgswURL>? = newResourceDatum.ngswURLs

                // remove cached url paths that are no longer listed
                if (newUrlPaths != null && !newUrlPaths.isEmpty()) {
                    var match = false
                    // Lists that are equal in order skip eviction; otherwise only old paths
                    // missing from the new list go. Old [a, b] and new [a, c] evicts b, while a
                    // reordering such as [b, a] evicts nothing. A null or empty new list also
                    // evicts nothing.
                    if (oldUrlPaths.size == newUrlPaths.size) {
                        val pairs = oldUrlPaths.zip(newUrlPaths)
                        match = pairs.all { (a, b) -> a == b }
                    }
                    if (!match) {
                        for (url in oldUrlPaths)
                            if (!newUrlPaths.contains(url))
                                WebViewCacheUtils.removeCachedResource(url)
                    }
                }

                // remove cached ngsw urls that changed or were dropped
                if (oldNgswUrlPaths != null && !oldNgswUrlPaths.isEmpty()) {
                    for(oldNgswUrl in oldNgswUrlPaths) {
                        // Old and new entries are paired by pattern, ignoring case; when the new
                        // datum has no ngsw URLs at all, every old one is evicted.
                        val ngswUrl = newNgswURLs?.firstOrNull {
                            it.pattern.equals(oldNgswUrl.pattern, true)
                        }?.url
                        if (ngswUrl != null) {
                                if (!ngswUrl.equals(oldNgswUrl.url, true))
                                    WebViewCacheUtils.removeCachedResource(UrlUtils.getBaseUrl(PurplleApplication.T) + oldNgswUrl.url)
                        } else
                                WebViewCacheUtils.removeCachedResource(UrlUtils.getBaseUrl(PurplleApplication.T) + oldNgswUrl.url)
                    }
                }
            } else {
                // remove old resource
                for (oldValue in oldDatum) {
                    // This matches the current datum too; a null type equals null here, so every
                    // old datum without a type is cleared.
                    if(oldValue.resourceType.equals(resourceType, true)) {
                        oldValue.urlPaths?.forEach {
                            WebViewCacheUtils.removeCachedResource(it)
                        }
                        oldValue.ngswURLs?.forEach {
                            WebViewCacheUtils.removeCachedResource(UrlUtils.getBaseUrl(PurplleApplication.T) + it.url)
                        }
                    }
                }
            }
        }
        AppDatabase.getInstance(PurplleApplication.T).webResourceDao().deleteAll()
        delay(200)
        AppDatabase.getInstance(PurplleApplication.T).webResourceDao().insert(newResource)
    }

}
