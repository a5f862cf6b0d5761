/*
 * Deletes entries in the private "splash_img" directory that are smaller than 1024 bytes or whose
 * header does not decode to positive dimensions, skipping ".tmp" files. A failure on one file is
 * swallowed so the scan continues, and any outer failure makes the call a silent no-op.
 */
package app.splash

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope

suspend fun cleanInvalidImages(scope: CoroutineScope, context: Context) {
  try {
    val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
    if (!cacheDir.exists()) return

    val files = cacheDir.listFiles() ?: return

    for (file in files) {
      try {
        // ".tmp" files are the in-progress writes of saveBitmapToCache, so they are left alone
        // here.
        if (file.isFile && !file.name.endsWith(".tmp")) {
          var deleteFile = false

          if (file.length() < 1024L) {
            deleteFile = true
          } else {
            // Read only the bounds to check that the file is a decodable image
            val options = BitmapFactory.Options().apply {
              inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            if (options.outWidth <= 0 || options.outHeight <= 0) {
              deleteFile = true
            }
          }

          if (deleteFile) {
            file.delete()
          }
        }
      } catch (e: Exception) {
        e.message
      }
    }
  } catch (e: Exception) {
    e.message
  }
}
