/*
 * Builds a curl-style description of every outgoing request, passes it with the URL to the
 * logger's validateMessage, then proceeds with the unchanged request. Arguments are added in a
 * fixed order: -X with the method, one -H per header name, the body's Content-Type and
 * Content-Length headers, -d with the body text, and finally -i with the URL.
 */
package app.network.logging

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import app.core.ObjectUtils

class CurlLoggingInterceptor (private val logger : ObjectUtils) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.validateMessage("==> CURL COMMAND: ${request.url}")

        var curlCommand = CurlCommand("curl", listOf(Pair("-X", request.method)))

        // Header names come back sorted case-insensitively
        request.headers.names().forEach { curlCommand = curlCommand.addHeader("'$it: ${loggedHeaderValue(it, request.header(it))}'") }

        request.body?.let { body ->
            body.contentType()?.let { curlCommand = curlCommand.addHeader("'Content-Type: $it'") }
            // A contentLength of -1 means the length is unknown, so no Content-Length argument is
            // added.
            if (body.contentLength() != -1L) curlCommand = curlCommand.addHeader("'Content-Length: ${body.contentLength()}'")

            var charset: Charset? = Constants.UTF8
            val buffer = Buffer()
            body.writeTo(buffer)
            // A charset parameter on the content type wins; without one, UTF-8 is kept.
            body.contentType()?.let { charset = it.charset(charset) }
            val data = "'${charset?.let { buffer.readString(it) } ?: ""}'"
            curlCommand = CurlCommand(curlCommand.command, curlCommand.arguments + Pair("-d", data))
        }

        curlCommand = CurlCommand(curlCommand.command, curlCommand.arguments + Pair("-i", "'${request.url}'"))
        logger.validateMessage(" ${curlCommand}\n")

        return chain.proceed(request)
    }

    private fun loggedHeaderValue(name: String, value: String?): String? =
        if (listOf("Authorization", "Proxy-Authorization", "Cookie").any { it.equals(name, ignoreCase = true) }) "██" else value

}
