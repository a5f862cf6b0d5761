/*
 * When a download finishes, first writes the URL's fresh expiry into the caches, then broadcasts
 * SUCCESSFUL to listeners, and only then calls the caller's own success callback.
 */
package app.download

import app.download.DownloadCacheManager.CacheExpiry
import assets.CacheKind

class SuccessMetaHandler(
    private val current: DownloadCacheManager,
    private val state: Function1<Pair<String, CacheKind>, Unit>
) : Function1<Pair<String, CacheKind>, Unit> {
    override fun invoke(result: Pair<String, CacheKind>) {
        CacheExpiry.writeExpiry(result, Pair(current.urlCache, current.assetCache))
        DownloadCacheManager.notifyStatus(result, DownloadStatus.SUCCESSFUL)
        state.invoke(result)
    }
}
