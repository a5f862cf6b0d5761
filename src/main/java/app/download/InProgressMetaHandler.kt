/*
 * Broadcasts IN_PROGRESS for the given URL; startDownloads passes it to the work queue.
 */
package app.download

import assets.CacheKind

class InProgressMetaHandler : Function1<Pair<String, CacheKind>, Unit> {
    override fun invoke(callback: Pair<String, CacheKind>) {
        DownloadCacheManager.notifyStatus(callback, DownloadStatus.IN_PROGRESS)
    }
}
