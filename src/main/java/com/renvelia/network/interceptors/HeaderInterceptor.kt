package com.renvelia.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Applies a request's TIMEOUT_MS header as its connect, read and write timeouts; the header is not sent. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.header("TIMEOUT_MS")?.toIntOrNull() ?: return chain.proceed(request)
        return chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
            .proceed(request.newBuilder().removeHeader("TIMEOUT_MS").build())
    }
}
