/*
 * Asks SplashCache to download and cache the background image under the background prefix followed
 * by the id.
 */
package app.splash

import android.content.Context

// ─── Load background image ────────────────────────────────────────────────────

internal class FetchSplashBackground(
    private val context: Context,
    private val bkgImgUrl: String,
    private val id: String?
) {
    suspend fun fetch() {
        // If id is null, the key ends in the text "null".
        val key = "${SplashCache.backgroundKeyPrefix}$id"
        SplashCache.loadSplashImage(context, bkgImgUrl, key)
    }
}
