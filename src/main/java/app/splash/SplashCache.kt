/*
 * Holds the shared key prefixes and date pattern, and keeps two downloads of the same key from
 * running at once. loadSplashImage checks under a mutex whether the key is already cached or in
 * flight. If neither, it marks the key and starts a Glide preload, whose listener saves the
 * bitmap. The mark is cleared by SaveSplashImage, by the listener on failure or on a recycled
 * bitmap, or here on exception.
 */
package app.splash

import android.content.Context
import com.bumptech.glide.Glide
import com.zalvilix.purplle.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences2
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

// ─── Constants ────────────────────────────────────────────────────────────────

internal class SplashCache {
    companion object SplashLoader {
        internal val dateFormatPattern    = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        internal val imageKeyPrefix       = "purplle_splash_img"
        internal val backgroundKeyPrefix  = "purplle_splash_bkg"
        internal val logoKeyPrefix        = "purplle_splash_logo"

        private val inFlightKeys: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
        /**
         * Makes the cached check and the in-flight check-then-add one step, so two callers cannot
         * both start a download for one key.
         */
        private val loadMutex = Mutex()

        // ─── Core loader ─────────────────────────────────────────────────────────────

        suspend fun loadSplashImage(context: Context, url: String, key: String) {
            try {
                loadMutex.withLock {
                    val exists = withContext(Dispatchers.IO) { checkCachedImage(context, key) }

                    // Already in cache
                    if (exists) return

                    // Already being loaded
                    if (inFlightKeys.contains(key)) return

                    inFlightKeys.add(key)
                }

                // The preload runs outside the lock. The key stays marked until the listener or
                // the save clears it.
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(SplashImageTarget(context, key))
                    .preload()
            } catch (e: Exception) {
                removeInFlight(key)
            }
        }

        internal fun removeInFlight(key: String) {
            inFlightKeys.remove(key)
        }

        fun clearSplashData(context: MainActivity) {
            val prefs = AppPreferences2.getInstance(context)
            // An empty string makes ReadSplashBitmaps return null, just as if no config had been
            // saved.
            prefs.preferences.putString(
                "splash_image_data",
                ""
            )
        }
    }
}
