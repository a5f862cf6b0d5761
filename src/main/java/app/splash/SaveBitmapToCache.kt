/*
 * Writes a bitmap into the private "splash_img" directory as a lossless PNG, aiming never to leave
 * a partly written file under the final name. The data goes to "<fileName>.tmp" first, which must
 * reach 1024 bytes before it replaces any existing target by rename. The renamed file is then
 * checked again by decoding only its header on the IO dispatcher, and it is deleted if that check
 * fails. The result is true only when the final file passes that check. The finally block closes
 * the stream and removes any leftover temp file, so both early returns and exceptions clean up.
 */
package app.splash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveBitmapToCache(
  context: Context,
  bitmap: Bitmap,
  fileName: String
): Boolean {
  // A recycled bitmap cannot be compressed, so the call stops before touching any files.
  if (bitmap.isRecycled) return false

  val cacheDir = try {
    val dir = context.getDir("splash_img", Context.MODE_PRIVATE)
    if (!dir.exists()) {
      dir.mkdirs()
    }
    dir
  } catch (e: Exception) {
    e.message
    return false
  }

  val tempFile = File(cacheDir, "$fileName.tmp")
  val targetFile = File(cacheDir, fileName)

  try {
    // Delete temp file if it exists
    if (tempFile.exists()) {
      // A temp file left behind by an earlier interrupted save is cleared so the new write starts
      // empty.
      tempFile.delete()
    }
  } catch (e: Exception) {
    e.message
    return false
  }

  var stream: FileOutputStream? = null
  try {
    try {
      stream = FileOutputStream(tempFile)

      // Compress and save to temp file using PNG
      val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
      // Flushing before the size check makes sure the buffered bytes are counted in the temp
      // file's length.
      stream.flush()

      if (!compressed) {
        return false
      }

      // Verify temp file integrity - check if file exists and has valid size
      val isTempFileValid = tempFile.exists() && tempFile.length() >= 1024L

      if (!isTempFileValid) {
        return false
      }

      // Delete old target file if exists, then rename temp to target
      if (targetFile.exists()) {
        // The old target is removed first because renameTo can fail when the destination already
        // exists.
        targetFile.delete()
      }

      // If the rename fails, the temp file is removed and the existing cache entry is already
      // gone.
      val renamed = tempFile.renameTo(targetFile)
      if (!renamed) {
        tempFile.delete()
        return false
      }

      val serverContext = Dispatchers.IO
      // This repeats the existence, 1024-byte and header checks of checkCachedImage on the renamed
      // file.
      val isFileValid = withContext(serverContext) {
        try {
          val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
          val file = File(cacheDir, fileName)
          if (file.exists() && file.length() >= 1024L) {
            // Quick bounds check
            val options = BitmapFactory.Options().apply {
              inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            options.outWidth > 0 && options.outHeight > 0
          } else {
            false
          }
        } catch (e: Exception) {
          e.message
          false
        }
      }

      if (!isFileValid) {
        targetFile.delete()
      }

      return isFileValid
    } catch (e: Exception) {
      e.message
      e.printStackTrace()
    } finally {
      try {
        stream?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }

      // After a successful rename the temp file no longer exists, so this only matters on early
      // returns or exceptions.
      if (tempFile.exists()) {
        tempFile.delete()
      }
    }
  } catch (e: Exception) {
    e.message
  }
  // Reached only when an exception was caught; each successful path returns earlier.
  return false
}
