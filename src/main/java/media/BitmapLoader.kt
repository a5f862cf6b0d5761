package media

import android.graphics.Bitmap
import fq.p_2
import fq.s
import h4.ImageResult
import k3.ImageDownloader
import k3.ImageRequest
import java.util.LinkedHashMap

internal class BitmapLoader(
    val environment: LoaderContext,
    val frameSampler: FrameSampler
) {
    val bitmapCache = LinkedHashMap<String, Bitmap>()
    val  failedUrls = LinkedHashMap<String, Any>()

    fun loadBitmap(url: String?): Bitmap? {
        // A null URL, or one rejected by either check, returns null before the cache is consulted.
        if (url == null || s.D(url) || !p_2.s(url, "https", false)) return null
        // A recycled bitmap cannot be drawn, so it is evicted and loaded again.
        bitmapCache[url]?.let { cached ->
            if (!cached.isRecycled) return cached
            bitmapCache.remove(url)
        }
        System.currentTimeMillis()
        val result = if (s.D(url)) {
            ImageResult(null, ImageResult.Status.NO_IMAGE, -1L, null)
        } else {
            ImageDownloader.load(
                ImageDownloader.Type.DOWNLOAD_ANY_BITMAP,
                ImageRequest(
                    url = url,
                    fling = false,
                    context = environment.context,
                    config = null
                )
            )
        }
        System.currentTimeMillis()
        val bitmap = when (result.status) {
            ImageResult.Status.NO_IMAGE -> result.bitmap
            else -> null
        }
        // Only non-null results are cached, so a failed load is tried again on the next call.
        if (bitmap != null) {
            bitmapCache[url] = bitmap
        }
        return bitmap
    }

}
