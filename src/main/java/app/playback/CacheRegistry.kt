package app.playback

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds a playback state per key.
 *
 * Features:
 * - Thread-safe concurrent cache with ConcurrentHashMap
 * - Singleton pattern with double-checked locking
 */
class CacheRegistry {

    val cache = ConcurrentHashMap<String, VideoPlaybackState>()

    companion object {
        @Volatile
        private var instance: CacheRegistry? = null

        /**
         * Builds a cache key from a trimmed id and a suffix
         */
        fun buildKey(str: String, str2: String?): String {
            val t = str.trim()
            // A null suffix becomes the text "null", so buildKey(" a1 ", null) gives "a1_null".
            return "${t}_${str2}"
        }

        fun getInstance(): CacheRegistry {
            // The volatile field makes a published instance visible to every thread. The second
            // check under the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: CacheRegistry().also { instance = it }
            }
        }
    }

    /**
     * Retrieves the state stored under the key built from both parts.
     *
     * @return VideoPlaybackState if exists, null otherwise
     */
    fun get(config: String?, network: String?): VideoPlaybackState? {
        if (config != null) {
            val key = buildKey(config, network)
            return cache[key]
        }
        return null
    }
}
