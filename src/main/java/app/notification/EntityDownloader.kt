/*
 * Downloads one URL on the IO dispatcher into the file path that ResourceCache.getCacheFilePath
 * derives for it, then records the result in two places. The preferences map the URL to that path,
 * and saveCallback receives a PluginPatternEntity marked downloaded, with the current time as
 * newUseTime. A failed connection or write skips both records, so only downloads that complete are
 * registered.
 */
package app.notification

import app.data.PluginPatternDao
import app.helpers.StringUtils2
import app.prefs.AppPreferences2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class EntityDownloader(private val cache: ResourceCache, private val url:String, private val saveCallback:PluginPatternDao) {

    suspend fun download() {
        withContext(Dispatchers.IO
        ) {
            // This runs outside the try, so if getCacheFilePath throws on a URL, that exception
            // leaves download instead of being caught below.
            var filePath: String? = ResourceCache.getCacheFilePath(cache,url)
            try {
                val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                try {
                    connection.requestMethod = "GET"
                    connection.connect()

                    FileOutputStream(filePath).use { output ->
                        connection.inputStream.use { input ->

                            val data = ByteArray(1024)
                            var count: Int
                            while (input.read(data).also { count = it } != -1) {
                                output.write(data, 0, count)
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
            }
            catch (e:Exception) {
                e.printStackTrace()
                // Clearing the path is what keeps a failed download out of both the preferences
                // and the DAO.
                filePath = null
            }
            if (filePath != null) {
                AppPreferences2.getInstance(PurplleApplication.T).preferences
                    .putString(url, filePath)
                val plugin = PluginPatternEntity()
                plugin.newUseTime = StringUtils2.now()!!
                plugin.url = url
                plugin.isDownloaded = true
                saveCallback.insert(plugin)
            }
        }

    }
}
