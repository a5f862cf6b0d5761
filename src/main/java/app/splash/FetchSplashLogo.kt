/*
 * Asks SplashCache to download and cache the center logo under the logo prefix followed by the id.
 */
package app.splash

import android.content.Context

// ─── Load center logo ────────────────────────────────────────────────────────

internal class FetchSplashLogo(
    private val context: Context,
    private val centerLogoImgUrl: String,
    private val id: String?
) {
    suspend fun fetch() {
        // If id is null, the key ends in the text "null".
        val key = "${SplashCache.logoKeyPrefix}$id"
        SplashCache.loadSplashImage(context, centerLogoImgUrl, key)
    }
}
