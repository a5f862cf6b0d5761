package app.notification

import app.prefs.AppPreferences2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Downloads a URL into the app cache directory and records the URL-to-file-path mapping in
 * preferences, retrying failed downloads.
 */
class ResourceCache {
    /**
     * Failed attempts per URL: a missing key means the URL has no failures, and values run from 0
     * to 2.
     */
    val retryCounts = HashMap<String, Int>()

    fun downloadFile(fileUrl: String) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO
            ) {
                // Computed apart from the download try, so a URL that getCacheFilePath rejects
                // ends this call without any retry.
                var filePath: String? = try {
                    getCacheFilePath(this@ResourceCache, fileUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext
                }
                try {
                    synchronized(retryCounts) { retryCounts.getOrPut(fileUrl) { 0 } }
                    val connection =
                        FirebasePerfUrlConnection.instrument(URL(fileUrl).openConnection()) as HttpURLConnection
                    try {
                        connection.requestMethod = "GET"
                        connection.connect()

                        // Written beside the cached file and moved over it only once complete.
                        val partFile = File("$filePath.part")
                        FileOutputStream(partFile).use { output ->
                            connection.inputStream.use { input ->
                                val data = ByteArray(1024)
                                var count: Int
                                while (input.read(data).also { count = it } != -1) {
                                    output.write(data, 0, count)
                                }
                            }
                        }
                        if (!partFile.renameTo(File(filePath)))
                            throw IOException("rename failed")
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A null path stops the preference write below, so a partial file is never
                    // recorded.
                    filePath = null
                    // retry at most twice, counting the attempts per url
                    val retries = synchronized(retryCounts) {
                        val current = retryCounts[fileUrl]
                        // A third failure (count 2) drops the entry without retrying, so a later
                        // call starts again from 0.
                        when (current) {
                            0 -> retryCounts[fileUrl] = 1
                            1 -> retryCounts[fileUrl] = 2
                            2 -> retryCounts.remove(fileUrl)
                        }
                        current
                    }
                    if (retries != null) {
                        if (retries < 2)
                            downloadFile(fileUrl)
                    }
                }
                // Only after the whole body was copied; clearing the count resets retries for the
                // next call.
                if (filePath != null) {
                    AppPreferences2.getInstance(PurplleApplication.T).preferences
                        .putString(fileUrl, filePath)
                    synchronized(retryCounts) { retryCounts.remove(fileUrl) }
                }
            }
        }
    }

    companion object {

        fun getCacheFilePath(resourceCache:ResourceCache, fileUrl: String): String {
            val cacheDir = PurplleApplication.T.cacheDir
            val dir = File(cacheDir.toString() + "/files")

            if (!dir.exists())
                // mkdir creates only the last level, which is enough because cacheDir already
                // exists.
                dir.mkdir()

            // Takes the text between the last '/' and the last '.', e.g. ".../js/app.min.js" gives
            // "app.min"; it throws when the last '.' comes before the last '/'. The whole URL's
            // SHA-256 follows it, so resources of one base name keep files of their own.
            val filename = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.lastIndexOf('.')) + "-" +
                MessageDigest.getInstance("SHA-256").digest(fileUrl.toByteArray()).joinToString("") { "%02x".format(it) }
            return dir.absolutePath + "/" + filename
        }
    }

}
