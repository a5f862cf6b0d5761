/*
 * Writes one bitmap to the cache on the IO dispatcher and discards any failure.
 */
package app.splash

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ─── Save bitmap to cache ─────────────────────────────────────────────────────

internal class SaveSplashImage(
    private val context: Context,
    private val bitmap: Bitmap,
    private val key: String
) {
    suspend fun save() {
        try {
            withContext(Dispatchers.IO) { saveBitmapToCache(context, bitmap, key) }
        } catch (e: Exception) {
            // A failed save leaves the image uncached
        } finally {
            // This runs after success, failure or cancellation, so the key always leaves the
            // in-flight set and a later load can retry it.
            SplashCache.removeInFlight(key)
        }
    }
}
