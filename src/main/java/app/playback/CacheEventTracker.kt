/*
 * Feeds cache events from the media cache into the shared VideoPlayerManager. It records when the
 * cache was bypassed and when cached bytes were first read, stamping that moment into
 * firstTransferTimeMs.
 */
package app.playback

import androidx.media3.datasource.cache.CacheDataSource

class CacheEventTracker(private val manager: VideoPlayerManager) : CacheDataSource.EventListener {
    override fun onCacheIgnored(reason: Int) {
        if (!manager.cacheIgnored) {
            manager.cacheIgnored = true
        }
    }

    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
        if (cachedBytesRead > 0 && !manager.cacheReadStarted) {
            manager.cacheReadStarted = true
            // Writes the time even if TransferTracker already set it, because the only guard here
            // is cacheReadStarted and not the field being 0.
            manager.firstTransferTimeMs = System.currentTimeMillis()
        }
    }
}
