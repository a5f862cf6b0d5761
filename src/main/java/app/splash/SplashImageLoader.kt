/*
 * Decodes a cached splash image from the private "splash_img" directory into a full Bitmap. Files
 * smaller than 1024 bytes are ignored, and a file that fails to decode is deleted so that later
 * loads skip it. Null is returned when nothing usable is found or an I/O error occurs.
 */
package app.splash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zalvilix.purplle.activity.SplashActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object SplashImageLoader {
  fun loadBitmap(context: SplashActivity, fileName: String): Bitmap? {
    try {
      val cacheDir = context.getDir("splash_img", Context.MODE_PRIVATE)
      val file = File(cacheDir, fileName)
      if (file.exists() && file.length() >= 1024L) {
        val fis = FileInputStream(file)
        val bitmap = BitmapFactory.decodeStream(fis)
        fis.close()

        // decodeStream returns null for data it cannot decode, and that case deletes the cached
        // file.
        if (bitmap == null) {
          file.delete()
        }
        return bitmap
      }
    } catch (e: FileNotFoundException) {
      e.message
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
      e.message
    }
    // Also reached when the file is missing or smaller than 1024 bytes.
    return null
  }
}
