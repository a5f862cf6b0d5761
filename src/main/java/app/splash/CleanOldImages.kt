/*
 * Removes superseded splash files from the private "splash_img" directory. A file is deleted only
 * when its base name starts with one of the three SplashCache prefixes and the text after that
 * prefix differs from currentImageFileName. Files without such a prefix, and every file when
 * currentImageFileName is null, are kept.
 */
package app.splash

import android.content.Context

suspend fun cleanOldImages(context: Context, currentImageFileName: String?) {
  try {
    val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
    if (cacheDir == null || !cacheDir.exists()) return

    val files = cacheDir.listFiles() ?: return

    for (file in files) {
      try {
        if (file.isFile) {
          val fileName = file.name

          // Only the last extension is dropped, so "a.b.png" gives "a.b"; a name with no dot is
          // kept whole.
          val baseName = fileName.substringBeforeLast(".")
          var shouldDelete = false

          // Strip the known prefix from the file's base name
          var imageHash: String? = null
          // The prefixes are tried in this order and the first match wins.
          if (baseName.startsWith(SplashCache.imageKeyPrefix)) {
            imageHash = baseName.substringAfter(SplashCache.imageKeyPrefix)
          } else if (baseName.startsWith(SplashCache.backgroundKeyPrefix)) {
            imageHash = baseName.substringAfter(SplashCache.backgroundKeyPrefix)
          } else if (baseName.startsWith(SplashCache.logoKeyPrefix)) {
            imageHash = baseName.substringAfter(SplashCache.logoKeyPrefix)
          }

          // Delete files whose stripped name differs from the current one
          if (imageHash != null && currentImageFileName != null && imageHash != currentImageFileName) {
            shouldDelete = true
          }

          if (shouldDelete) {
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
