/*
 * Declares the Retrofit HTTP endpoints the SDK calls: a config fetch, analytics and local-signal
 * posts to caller-given URLs, and the Android device data upload. Retrofit builds the
 * implementation, and every method is a suspend call, so each must run inside a coroutine.
 */
package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.AnalyticsEvents
import com.renvelia.devicefingerprint.models.BackendConfigDto
import com.renvelia.devicefingerprint.models.EncryptedDeviceData
import com.renvelia.devicefingerprint.models.EncryptedLocalSignals
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.http.Headers
import retrofit2.Response
import okhttp3.ResponseBody

internal interface DeviceApi {

    /**
     * The two fixed headers are sent on every config request together with the caller's header
     * map.
     */
    @GET("v1/deviceService/config")
    @Headers(
        "TIMEOUT_MS: 60000",
        "MAX_RETRY_COUNT: 0"
    )
    suspend fun fetchConfig(
        @HeaderMap headers: Map<String, String>,
        @Query("platform") platform: String,
        @Query("sdkVersion") sdkVersion: String
    ): Response<BackendConfigDto>

    @POST
    suspend fun sendAnalytics(
        @Body records: AnalyticsEvents,
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<Void>

    @POST
    suspend fun sendLocalSignals(
        @Body localSignals: EncryptedLocalSignals,
        @Url webhookUrl: String
    )

    @POST("v1/deviceService/deviceData/android")
    suspend fun sendDeviceData(
        @Body deviceData: EncryptedDeviceData,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>
}
