package app.telsalia

import app.media.MediaType
import app.mediacache.MediaCacheRegistry
import app.mediastore.FileStore
import app.mediastore.GifStore
import app.mediastore.ImageStore
import app.mediastore.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Checks every cache key against the image stores in parallel and reports
 * each key through [onPrefetched] once its check is done.
 */
internal suspend fun CoroutineScope.prefetchImages(
    keys: ArrayList<String>,
    session: PrefetchSession,
    onPrefetched: (String) -> Unit,
) {
    // One job per key. The function returns only after all of them finish.
    val jobs = ArrayList<Deferred<Unit>>()
    for (key in keys) {
        val awaiting = async {
            // Invoked inside each job, so the loader runs once per key.
            val registry = session.loader.invoke() as MediaCacheRegistry
            // Without an IMAGE entry this is null, and the key is still reported.
            val stores = (registry.stores as Map<*, *>)[MediaType.IMAGE] as List<*>?
            if (stores != null) {
                for (item in stores) {
                    val store = item as MediaStore
                    // Label of the store type; only turned into text, never used further.
                    val label: Any = when (store) {
                        is ImageStore -> MediaType.IMAGE
                        is GifStore -> MediaType.GIF
                        is FileStore -> MediaType.FILES
                        else -> ""
                    }
                    if (store.get(key) != null) {
                        label.toString()
                    }
                    if (store.contains(key)) {
                        label.toString()
                    }
                }
            }
            // Reported for every key, found or not, once its stores are checked. Reports follow
            // completion, not necessarily the order of keys.
            onPrefetched(key)
        }
        jobs.add(awaiting)
    }
    // If any job fails, for example on a cast that does not hold, awaitAll throws and some keys
    // may go unreported.
    jobs.awaitAll()
}
