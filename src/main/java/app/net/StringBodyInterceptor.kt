/*
 * An OkHttp interceptor that reads each response body fully into memory as text and returns a
 * rebuilt response with that text as its body, keeping the original content type.
 */
package app.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class StringBodyInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        // Use string() to read as a String
        if (responseBody != null) {
            // string() consumes and closes the original body, so the response has to be rebuilt.
            // Returning the old response would leave its body already read.
            val bodyAsString = responseBody.string()
            // Just re-create the response with string
            val newResponse = response.newBuilder()
                .body(bodyAsString.toResponseBody(responseBody.contentType()))
                .build()
            return newResponse
        }
        return response
    }
}
