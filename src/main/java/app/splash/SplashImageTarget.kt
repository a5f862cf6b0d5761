/*
 * Glide listener for the splash preloads. On success it launches a save of the bitmap in a new IO
 * scope. A recycled bitmap, or a failed load, clears the key's in-flight mark instead.
 */
package app.splash

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// ─── Load listener ────────────────────────────────────────────────────────────

internal class SplashImageTarget(
    private val context: Context,
    private val key: String
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A recycled bitmap cannot be saved, so the mark is cleared here rather than by
        // SaveSplashImage.
        if (!resource.isRecycled) {
            // The new scope has no parent, so the save is not cancelled when the caller that
            // started the load goes away.
            CoroutineScope(Dispatchers.IO).launch {
                SaveSplashImage(context, resource, key).save()
            }
        } else {
            SplashCache.removeInFlight(key)
        }
        // Let Glide notify the target as usual
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        SplashCache.removeInFlight(key)
        // Returning false lets Glide pass the failure on to its target as usual.
        return false
    }
}
