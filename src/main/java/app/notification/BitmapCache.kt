/*
 * Keeps a process-wide, thread-safe map from URL to a private copy of a bitmap, reached through
 * the synchronized getInstance singleton. putBitmap stores the copy and getBitmap hands it back,
 * treating a missing or recycled entry as a miss.
 */
package app.notification

import android.graphics.Bitmap
import android.os.Build
import java.util.concurrent.ConcurrentHashMap

class BitmapCache {

    private val bitmaps = ConcurrentHashMap<String, Bitmap>()

    fun getBitmap(url: String?): Bitmap? {
        if (url == null) {
            return null
        }
        val bitmap = bitmaps[url]
        // A recycled entry returns null but stays in the map until it is overwritten or removed.
        if (bitmap != null && !bitmap.isRecycled) {
            return bitmap
        }
        return null
    }

    fun putBitmap(url: String?, bitmap: Bitmap?) {
        if (url == null || bitmap == null || bitmap.isRecycled) {
            return
        }
        try {
            val config = when {
                // Hardware bitmaps are copied as ARGB_8888, and a null config falls back to the
                // same format.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE -> {
                    Bitmap.Config.ARGB_8888
                }
                else -> bitmap.config ?: Bitmap.Config.ARGB_8888
            }

            // The copy is immutable, and a null copy leaves any earlier entry for url unchanged.
            val copiedBitmap = bitmap.copy(config, false)
            copiedBitmap?.let {
                bitmaps[url] = it
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /** Drops the bitmap kept for url (a product's entry when its page closes). */
    fun remove(url: String) {
        bitmaps.remove(url)
    }

    companion object {
        private var instance: BitmapCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): BitmapCache {
            if (instance == null) {
                instance = BitmapCache()
            }
            return instance as BitmapCache
        }
    }
}
