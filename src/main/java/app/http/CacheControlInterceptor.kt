/*
 * Rewrites a response's Cache-Control header so it keeps only the server's max-age, marked public,
 * and passes every other response through unchanged.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor  {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val cacheControl = originalResponse.header("Cache-Control")
        val maxAge = cacheControl?.let {
            // For "no-cache, max-age=60" this gives 60. A missing header or no max-age match gives
            // 0.
            Regex("max-age=(\\d+)").find(it)?.groups?.get(1)?.value?.toInt() ?: 0
        } ?: 0

        // If max-age exists, override Cache-Control with it
        return if (maxAge > 0) {
            originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // A zero or absent max-age leaves the server's own Cache-Control in place.
            originalResponse
        }
    }
}
