package com.renvelia.network.interceptors

import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the SDK's current session id with every request once the SDK is initialised. */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val sessionId = if (DeviceFingerprintSdk.instance != null) DeviceFingerprintSdk.sessionState.sessionId else ""
        if (sessionId.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("X-Session-Id", sessionId).build())
    }
}
