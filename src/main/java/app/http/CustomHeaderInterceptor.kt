/*
 * Adds analytics headers to every outgoing request before passing it on. The values come from
 * ApiUtils.buildAnalyticsParams, which is given the full request URL.
 */
package app.http

import android.content.Context
import android.util.Log
import app.helpers.ApiUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CustomHeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val host = original.url.host

        // Add custom headers
        val requestBuilder: Request.Builder = original.newBuilder()

        // If building the parameters throws, the error is only logged. The request still goes out
        // with whatever headers were added before the failure.
        try {
            ApiUtils.buildAnalyticsParams(
                context,
                original.url.toString(),
                true
            ).forEach { (key, value) ->
                if (value != null) {
                    // Null values are skipped. addHeader appends rather than replaces, so a header
                    // already on the request can end up present twice.
                    requestBuilder.addHeader(key.toString(), value.toString())
                }
            }
        } catch (e: Exception) {
            Log.e("API_CALL", "Error adding headers", e)
            e.printStackTrace()
        }

        val requestWithHeaders = requestBuilder.build()
        // The request always proceeds, with or without the extra headers.
        return chain.proceed(requestWithHeaders)
    }
}
