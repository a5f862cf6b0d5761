/*
 * Implements RemoteDataSource with four network calls: uploading encrypted local signals, fetching
 * a backend config, sending encrypted device data, and posting instrumentation events. All of them
 * share one lazily built DeviceApi, whose Retrofit client is stored in ClientCache under the
 * chosen base URL, so instances with the same URL reuse it. The suspend methods absorb failures
 * into Result.Failure, null, or a log line. sendDeviceData returns at once and hands its work to
 * the CoroutineLauncher, which reports outcomes only through the ResponseHandler callbacks. Its
 * error lambda turns each exception type into an error code string.
 */
package com.renvelia.devicefingerprint.data.remote

import android.util.Log
import com.renvelia.base.Environment
import com.renvelia.base.Result
import com.zalvilix.purpllebase.util.UrlConfig
import com.renvelia.devicefingerprint.DeviceApi
import com.renvelia.devicefingerprint.ResponseHandler
import com.renvelia.devicefingerprint.models.AnalyticsEvents
import com.renvelia.devicefingerprint.models.BackendConfigDto
import com.renvelia.devicefingerprint.models.EncryptedDeviceData
import com.renvelia.devicefingerprint.models.EncryptedLocalSignals
import com.renvelia.devicefingerprint.models.EventData
import com.renvelia.devicefingerprint.models.Payload
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.JsonMapper
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import com.renvelia.network.ClientCache
import com.renvelia.network.interceptors.AuthInterceptor
import com.renvelia.network.interceptors.HeaderInterceptor
import com.renvelia.network.interceptors.RetryInterceptor
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicReference

/**
 * environment selects both the API host and the instrumentation endpoint, and apiKey is sent only
 * as a header on the config request.
 */
internal class DeviceFingerprintRemoteDataSource(
    private val environment: Environment,
    private val launcher: CoroutineLauncher,
    private val gson: Gson,
    private val apiKey: String
) : RemoteDataSource {

    /**
     * The app's base-URL setting (UrlConfig.BASE_URL_PROPERTY) wins when set. Otherwise only
     * ENV_PRODUCTION gets the production host, and every other environment goes to staging.
     */
    private val baseUrl = System.getProperty(UrlConfig.BASE_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
        ?.let { it.trimEnd('/') + "/" } ?: if (environment == Environment.ENV_PRODUCTION) {
        "https://api.vendor.example"
    } else {
        "https://api.stg.vendor.example"
    }

    // Retrofit clients are cached per base URL.
    private val api: DeviceApi by lazy {
        // Because this is a Kotlin lazy, an exception thrown here reaches whichever call first
        // touches api, and the next access runs the initializer again.
        val retrofit: Retrofit
        try {
            val clients = ClientCache.clients
            // A client is built only when the cache has no entry for this URL, so interceptors and
            // converter settings from an earlier instance with the same URL stay in effect.
            if (!clients.containsKey(baseUrl)) {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

                val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(AuthInterceptor())
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(RetryInterceptor())
                    .build()
                val client = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(okHttpClient)
                    .build()
                // The stored entry is what every later lookup for this URL returns.
                clients[baseUrl] = AtomicReference(client)
            }
            // The entry is present at this point, either from an earlier instance or from the put
            // just above.
            retrofit = clients[baseUrl]!!.get()
        } catch (e: Exception) {
            // Any failure while building or reading the client is rethrown as
            // IllegalArgumentException with the URL attached, for example a base URL that Retrofit
            // rejects.
            throw IllegalArgumentException("Invalid base url hence can't create rest client $baseUrl", e)
        }
        retrofit.create(DeviceApi::class.java)
    }

    /**
     * A Success result means only that the call returned without throwing, because the call's
     * return value is never inspected.
     */
    override suspend fun submitLocalSignals(encryptedLocalSignals: EncryptedLocalSignals, publicKeyId: String): Result<Unit> =
        try {
            api.sendLocalSignals(encryptedLocalSignals, publicKeyId)
            Result.Success(Unit)
        } catch (error: Throwable) {
            ErrorLogger.log(error)
            // When the throwable has no message, a fixed fallback string is used, so a Failure
            // always carries a non-null text.
            Result.Failure(error.message ?: `Deobfuscator$devicefingerprint$Release`.getString(-79576216398040L))
        }

    /**
     * Returns the parsed body only for a 2xx response. A non-2xx status and any thrown error both
     * give null, so callers cannot tell those cases apart.
     */
    override suspend fun fetchBackendConfig(pk: String, requestId: String): BackendConfigDto? {
        return try {
            // The header map has two entries: a fixed name/value pair and a second header that
            // carries apiKey.
            val headers = mapOf(
                `Deobfuscator$devicefingerprint$Release`.getString(-79786669795544L) to `Deobfuscator$devicefingerprint$Release`.getString(-79842504370392L),
                `Deobfuscator$devicefingerprint$Release`.getString(-79915518814424L) to apiKey
            )
            val response = api.fetchConfig(headers, pk, requestId)
            if (response.isSuccessful) response.body() else null
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            Log.e(`Deobfuscator$devicefingerprint$Release`.getString(-80035777898712L), "Error fetching backend config: ${throwable.message}", throwable)
            null
        }
    }

    /**
     * Fire-and-forget: each outcome, success or failure, reaches the caller only through handler.
     */
    override fun sendDeviceData(device: EncryptedDeviceData, handler: ResponseHandler, requestId: String) {
        launcher.launch(
            error = { error ->
                when (error) {
                    is HttpException -> handler.handleSubmitError(
                        "Network Error: " + error.stackTraceToString(),
                        error.code().toString(),
                        error
                    )
                    is SocketTimeoutException -> handler.handleSubmitError(
                        "Network Error: " + "message: ${error.stackTraceToString()}",
                        `Deobfuscator$devicefingerprint$Release`.getString(-81431642269912L),
                        error
                    )
                    is ConnectException -> handler.handleSubmitError(
                        "Network Error: No Connection: " + error.stackTraceToString(),
                        `Deobfuscator$devicefingerprint$Release`.getString(-81453117106392L),
                        error
                    )
                    is UnknownHostException -> handler.handleSubmitError(
                        "Network Error: " + "Invalid Host: " + "message: ${error.stackTraceToString()}",
                        `Deobfuscator$devicefingerprint$Release`.getString(-81474591942872L),
                        error
                    )
                    else -> {
                        // Only this branch logs before reporting, and it wraps the throwable in a
                        // plain Exception before passing it to the handler.
                        Log.e(`Deobfuscator$devicefingerprint$Release`.getString(-81496066779352L), "Unexpected error during data sending ${error.message}")
                        handler.handleSubmitError(
                            "Network Error: " + "Unexpected Error,: " + error.stackTraceToString(),
                            `Deobfuscator$devicefingerprint$Release`.getString(-81586261092568L),
                            Exception(error)
                        )
                    }
                }
            },
            block = {
                val headers = mapOf(
                    `Deobfuscator$devicefingerprint$Release`.getString(-78648503462104L) to `Deobfuscator$devicefingerprint$Release`.getString(-78704338036952L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-78777352480984L) to requestId,
                    `Deobfuscator$devicefingerprint$Release`.getString(-78897611565272L) to `Deobfuscator$devicefingerprint$Release`.getString(-78987805878488L)
                )
                val response = api.sendDeviceData(device, headers)
                val statusCode = response.code()

                if (response.isSuccessful) {
                    // The raw body is read as a string and then parsed by Gson. If the body is
                    // missing, Gson receives null and returns null, so the handler gets a null
                    // payload.
                    val body = response.body()
                    val result = body?.string()
                    val payload = gson.fromJson(result, Payload::class.java)
                    handler.handleSubmitResult(payload?.payload)
                } else {
                    // The handler always receives this value in the error calls below, whatever
                    // the parsing outcome.
                    var serverError: Exception? = null
                    var message: String?
                    try {
                        // When there is no error body, a fixed fallback string is parsed in its
                        // place.
                        val errorBodyString = response.errorBody()?.string() ?: `Deobfuscator$devicefingerprint$Release`.getString(-77750855297240L)

                        // If this parse throws, control jumps to the catch below, and the message
                        // becomes that exception's stack trace.
                        val errorMap = JsonMapper.parseJsonToMap(errorBodyString)

                        // The top-level message is the string form of one field's value, if that
                        // field is present.
                        val error = errorMap[`Deobfuscator$devicefingerprint$Release`.getString(-77755150264536L)]
                        message = error?.toString()

                        val details = errorMap[`Deobfuscator$devicefingerprint$Release`.getString(-77789510002904L)]

                        if (details != null) {
                            val detailsMap = JsonMapper.parseJsonToMap(details.toString())
                            // The details message is read but not used.
                            val detailMessage = detailsMap[`Deobfuscator$devicefingerprint$Release`.getString(-77819574773976L)]
                            detailMessage?.toString()
                        }
                        // Fallback used only when no usable top-level message exists: a nested map
                        // is parsed and one of its fields is read. If the outer field is absent, a
                        // fixed default is used instead.
                        if (message.isNullOrEmpty()) {
                            val dataJ = errorMap[`Deobfuscator$devicefingerprint$Release`.getString(-77862524446936L)]
                            val parentMessage = if (dataJ != null) {
                                // The nested value is turned back into a string and parsed again,
                                // because values in the outer map are not typed maps.
                                val data = errorMap[`Deobfuscator$devicefingerprint$Release`.getString(-77888294250712L)]
                                val parseData = JsonMapper.parseJsonToMap(data.toString())
                                parseData[`Deobfuscator$devicefingerprint$Release`.getString(-77914064054488L)]?.toString()
                            } else {
                                null
                            }
                            message = parentMessage ?: `Deobfuscator$devicefingerprint$Release`.getString(-77965603662040L)
                        }
                    } catch (throwable: Throwable) {
                        ErrorLogger.log(throwable)
                        Log.e(`Deobfuscator$devicefingerprint$Release`.getString(-78064387909848L), "Error parsing server response: ${throwable.message}")
                        // A parse failure gives a message built from that failure's stack trace
                        // rather than from the server's text.
                        message = "Failed parsing server response: " + throwable.stackTraceToString()
                    }


                    // A 401 passes the extracted message unchanged. Every other non-2xx status
                    // gets an "Error: " prefix. For example, status 500 with message "m" gives
                    // "Error: m", and responseBody is set to "500" in both branches.
                    if (statusCode == 401) {
                        handler.handleSubmitError(
                            message, responseBody = statusCode.toString(), serverError
                        )
                    } else {
                        handler.handleSubmitError("Error: " + message, responseBody = statusCode.toString(), serverError)
                    }
                }
            }
        )
    }

    /**
     * Failures are only logged and never reported to the caller, so a lost instrumentation event
     * does not affect the call site.
     */
    override suspend fun sendInstrumentationEvent(key: String, event: JsonObject) {
        try {
            // This local baseUrl shadows the class field, so instrumentation uses its own
            // per-environment host and credentials rather than the cached client's URL.
            val (baseUrl, creds) = if (environment == Environment.ENV_PRODUCTION) {
                `Deobfuscator$devicefingerprint$Release`.getString(-80332130642136L) to `Deobfuscator$devicefingerprint$Release`.getString(-80448094759128L)
            } else {
                `Deobfuscator$devicefingerprint$Release`.getString(-80881886456024L) to `Deobfuscator$devicefingerprint$Release`.getString(-80997850573016L)
            }
            // Each call wraps exactly one event in the list.
            val events = AnalyticsEvents(listOf(EventData(key, event)))
            val headers = mapOf(
                `Deobfuscator$devicefingerprint$Release`.getString(-79013575682264L) to `Deobfuscator$devicefingerprint$Release`.getString(-79069410257112L),
                `Deobfuscator$devicefingerprint$Release`.getString(-79219734112472L) to "Basic $creds"
            )
            // The full target URL is built here and handed to sendAnalytics alongside the request.
            // The topic path is appended directly, so the chosen host string must already end with
            // a slash.
            val url = "${baseUrl}topics/aws.msk.vendor.androidDeviceEvents"

            api.sendAnalytics(events, headers, url)
        } catch (throwable: Throwable) {
            Log.e(`Deobfuscator$devicefingerprint$Release`.getString(-79279863654616L), "Error sending instrumentation data: ${throwable.message}", throwable)
        }
    }
}
