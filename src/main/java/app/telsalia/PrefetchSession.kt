/*
 * Pairs a deferred loader with a new PrefetchCache and an empty list of pending keys.
 */
package app.telsalia

import app.cache.PrefetchCache
import app.download.DeferredTask
import java.util.ArrayList

class PrefetchSession(val loader: DeferredTask) {
    val cache = PrefetchCache()
    val pending = ArrayList<String>()
}
