/*
 * Asks SplashCache to download and cache the bottom image under the image prefix followed by the
 * id.
 */
package app.splash

import android.content.Context

// ─── Load bottom image ───────────────────────────────────────────────────────

internal class FetchSplashImage(
    private val context: Context,
    private val url: String,
    private val id: String?
) {
    suspend fun fetch() {
        // If id is null, the key ends in the text "null".
        val key = "${SplashCache.imageKeyPrefix}$id"
        SplashCache.loadSplashImage(context, url, key)
    }
}
