/*
 * Tracks cached downloads. startDownloads hands URLs to the work queue with handlers that
 * broadcast progress and success to listeners through notifyStatus. On success, CacheExpiry stamps
 * each URL with an expiry fourteen days ahead. cleanupStaleAssets then drops URLs that are neither
 * requested nor still unexpired in either cache. Listeners and the latest status per URL live in
 * companion state that all instances share, guarded by one lock.
 */
package app.download

import app.download.cache.AssetCache
import app.download.cache.SettingsStore
import app.download.cache.UrlCache
import app.telsalia.PrefetchSession
import app.urlcheck.CheckContext
import assets.CacheKind
import kotlin.time.Duration.Companion.days

class DownloadCacheManager(
    private val storage: PrefetchSession,
    private val workQueue: CheckContext,
    val assetCache: AssetCache,
    val urlCache: UrlCache,
    private val settingsStore: SettingsStore
) {

    companion object {
        /**
         * Insertion-ordered listeners. A listener is called only for URLs that are keys of its
         * urls map.
         */
        private val listeners = LinkedHashSet<DownloadTriggerForUrls>()
        /**
         * Latest status per URL, written only by notifyStatus.
         */
        private val statusByUrl = HashMap<String, DownloadStatus>()
        private val lock = Any()


        /**
         * Fourteen days in milliseconds, which is 1,209,600,000. It is both the expiry lifetime
         * and the minimum gap between cleanups.
         */
        private val cacheDuration = 14.days.inWholeMilliseconds

        // Records the latest status of a URL and informs the listeners watching it.

        @JvmStatic
        fun notifyStatus(urlMeta: Pair<String, CacheKind>, status: DownloadStatus) {
            // With no listener registered, the status is not recorded in statusByUrl at all.
            if (listeners.isEmpty()) return
            synchronized(lock) {
                val (url) = urlMeta
                statusByUrl[url] = status
                listeners.forEach { entry ->
                    if (url in entry.urls) {

                        entry.callback(url, status)
                    }
                }
            }
        }
    }

    fun cleanupStaleAssets(requestedUrls: ArrayList<String>) {

        val assets = assetCache.storage
        val urls = urlCache.storage
        val now = System.currentTimeMillis()
        val settings = settingsStore.storage
        val lastCleanup = settings.getLong("last_assets_cleanup")

        // Example: a last cleanup 10 days ago gives 864,000,000 ms, which is below the duration,
        // so nothing is removed.
        if (now - lastCleanup < cacheDuration) return
        // Candidates are the keys of either cache; a null map counts as empty.
        val trackedAssets = urls.all?.keys ?: emptySet()
        val persistedAssets = assets.all?.keys ?: emptySet()
        val allKnown = trackedAssets + persistedAssets

        val requestedSet = requestedUrls.associateWith { it }

        // A URL expires only if it is not requested and now is past the later of its two stored
        // expiry times, so a live stamp in one cache keeps it.
        val expired = allKnown.filter { u ->
            val key = u

            val k = key

            val r = requestedSet.containsKey(k)
            val timeExp = now > maxOf(
                urls.getLong(k),
                assets.getLong(k)
            )
            !r && timeExp
        }


        // The callback removes a URL from both caches.
        storage.cleanup(expired) { url ->
            assetCache.storage.remove(url)
            urlCache.storage.remove(url)
        }
        // The time is recorded only after removal, which restarts the fourteen-day wait.
        settings.putLong(
            now,
            "last_assets_cleanup"
        )
    }

    fun startDownloads(
        urls: ArrayList<String>, onStart: (Pair<String, CacheKind>) -> Unit,
        onSuccess: (Pair<String, CacheKind>) -> Unit,
        onFailure: (Pair<String, CacheKind>) -> Unit
    ) {
        // Progress and success go through handlers that also broadcast a status; failure reaches
        // only onFailure, with no broadcast.
        workQueue.enqueue(urls, onStart, InProgressMetaHandler(), SuccessMetaHandler(
            this,
            onSuccess
        ), { meta -> onFailure(meta) })

    }

    object CacheExpiry {
        @JvmStatic
        fun writeExpiry(urlMeta: Pair<String, CacheKind>, pair: Pair<UrlCache, AssetCache>) {
            val (url) = urlMeta

            val expiry = System.currentTimeMillis() + cacheDuration
            val urlCache = pair.first
            val assetCache = pair.second
            // Scripts and images expire in both caches, videos only in the URL cache.
            when (urlMeta.second) {
                CacheKind.JS -> {
                    assetCache.storage.putLong(
                        expiry,
                        url
                    )


                    urlCache.storage.putLong(
                        expiry,
                        url
                    )
                }

                CacheKind.IMAGE -> {
                    assetCache.storage.putLong(
                        expiry,
                        url
                    )

                    urlCache.storage.putLong(
                        expiry,
                        url
                    )
                }

                CacheKind.VIDEO -> {
                    urlCache.storage.putLong(
                        expiry,
                        url
                    )
                }
            }
        }
    }
}
