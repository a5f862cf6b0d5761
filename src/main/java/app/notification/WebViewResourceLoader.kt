/*
 * Builds a WebResourceResponse from a file on disk so that a WebView request can be served from
 * the local cache.
 */
package app.notification

import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

object WebViewResourceLoader {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun loadCachedResponse(filePath: String, mimeType: String): WebResourceResponse {
        val file = File(filePath)
        // A missing file throws FileNotFoundException to the caller.
        val inputStream: InputStream = FileInputStream(file)

        val buffer = ByteArray(8192)
        var bytesRead: Int
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Reads the whole file into memory in 8192-byte chunks before building the response.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        inputStream.close()

        val fileBytes = byteArrayOutputStream.toByteArray()

        val headers = HashMap<String, String>()
        // The wildcard origin header lets pages from any origin read the response.
        headers["Access-Control-Allow-Origin"] = "*"

        // The status is always 200 and the charset always UTF-8, whatever the file holds.
        return WebResourceResponse(
            mimeType,
            "UTF-8",
            200,
            "OK",
            headers,
            ByteArrayInputStream(fileBytes)
        )
    }
}
