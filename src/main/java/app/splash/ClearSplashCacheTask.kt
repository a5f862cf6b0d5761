/*
 * Provides one suspend call that runs cleanInvalidImages on the IO dispatcher, passing the
 * coroutine scope and the context.
 */
package app.splash

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ─── Clear cache ──────────────────────────────────────────────────────────────

internal class ClearSplashCacheTask(private val context: Context) {
    suspend fun clear() {
        try {
            // Every Exception thrown here is caught, including cancellation, so clear() always
            // returns normally.
            withContext(Dispatchers.IO) { cleanInvalidImages(this, context) }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
