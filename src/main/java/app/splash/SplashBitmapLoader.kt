/*
 * Reads the splash bitmaps through ReadSplashBitmaps on the IO dispatcher, then hands the result
 * to the callback on the main dispatcher.
 */
package app.splash

import com.zalvilix.purplle.activity.SplashActivity
import com.zalvilix.purplle.activity.SplashBitmapHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSplashBitmap(
  context: SplashActivity,
  callback: SplashBitmapHandler
) {
  val bitmap = withContext(Dispatchers.IO) {
    ReadSplashBitmaps(context).read()
  }
  withContext(Dispatchers.Main) {
    callback.invoke(bitmap)
  }
}
