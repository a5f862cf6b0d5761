package com.renvelia.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Retries a request that fails with an I/O error or a 5xx answer, as often as its MAX_RETRY_COUNT
 * header allows (once when the header is absent); the header is not sent.
 */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val retries = original.header("MAX_RETRY_COUNT")?.toIntOrNull() ?: 1
        val request = original.newBuilder().removeHeader("MAX_RETRY_COUNT").build()
        var attempt = 0
        while (true) {
            try {
                val response = chain.proceed(request)
                if (response.code < 500 || attempt >= retries) return response
                response.close()
            } catch (e: IOException) {
                if (attempt >= retries) throw e
            }
            attempt++
        }
    }
}
