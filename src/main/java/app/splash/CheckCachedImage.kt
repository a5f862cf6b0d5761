/*
 * Reports whether a cached splash image in the app's private "splash_img" directory looks usable:
 * it must be a regular file of at least 1024 bytes whose header decodes to a positive width and
 * height, read on the IO dispatcher without loading pixels; any exception yields false.
 */
package app.splash

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun checkCachedImage(
  context: Context,
  fileName: String
): Boolean {
  return try {
    val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
    val file = File(cacheDir, fileName)
    if (file.exists() && file.isFile && file.length() >= 1024L) {
      // Quick check - try to decode bounds without loading full bitmap
      withContext(Dispatchers.IO) {
        try {
          val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
          val file = File(cacheDir, fileName)
          // The file is looked up again because it may have changed between the outer check and
          // this block.
          if (file.exists() && file.length() >= 1024L) {
            val options = BitmapFactory.Options().apply {
              inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            // Undecodable headers leave these dimensions non-positive, so this covers corrupt or
            // non-image files.
            options.outWidth > 0 && options.outHeight > 0
          } else {
            false
          }
        } catch (e: Exception) {
          e.message
          false
        }
      }
    } else {
      false
    }
  } catch (e: Exception) {
    e.message
    false
  }
}
