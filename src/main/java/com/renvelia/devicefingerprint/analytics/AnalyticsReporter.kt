/*
 * Builds and sends instrumentation events. logEvent takes a caller's JSON payload and adds SDK
 * credentials, session and device state, app details and the detected host platform. It then hands
 * the payload to RemoteDataSource.sendInstrumentationEvent inside a coroutine started by
 * CoroutineLauncher. logError turns a Throwable into such a payload and routes it through
 * logEvent. The host platform is computed once, at construction, from the PackageFileChecker
 * passed in. The three lateinit collaborators are not set by the constructor and must be assigned
 * before the first logEvent or logError call.
 */
package com.renvelia.devicefingerprint.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.renvelia.base.AppInfoProvider
import com.renvelia.base.models.BureauConfig
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.data.remote.RemoteDataSource
import com.renvelia.devicefingerprint.datacollectors.PackageFileChecker
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import logging.BaseErrorLogger as ExceptionLogger

internal class AnalyticsReporter(quickView: PackageFileChecker) : AnalyticsLogger {

    /**
     * Read only inside the launched block, so it must be set before that block runs.
     */
    lateinit var api: RemoteDataSource
    lateinit var appInfo: AppInfoProvider
    /**
     * Read synchronously at the start of logEvent, so an unassigned value throws in the caller's
     * thread.
     */
    lateinit var reportUseCase: CoroutineLauncher

    // Host framework the SDK is embedded in: "flutter", "reactNative" or "native"
    private val platform: String = run {
        // Flutter is checked first, so an app that matches both a flutter and a reactnativejni
        // native library reports "flutter". The first check that matches skips the remaining ones
        // in this chain.
        val isFlutter = quickView.hasNativeLibrary("flutter") ||
            quickView.hasAsset("flutter_assets") ||
            quickView.hasApkEntry("lib/arm64-v8a/libflutter.so") ||
            quickView.hasApkEntry("assets/flutter_assets/isolate_snapshot_data") ||
            run {
                // Last resort: looks for a flutterEmbedding key in the app's manifest meta-data. A
                // missing meta-data bundle or any thrown error counts as not Flutter, and the
                // error is logged.
                val context = quickView.context
                try {
                    val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA
                    )
                    applicationInfo.metaData?.containsKey("flutterEmbedding") == true
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                    false
                }
            }
        // Evaluated even when isFlutter is true, but the expression below only consults it when
        // isFlutter is false.
        val isReactNative = quickView.hasNativeLibrary("reactnativejni") ||
            quickView.hasNativeLibrary("fbjni") ||
            quickView.hasApkEntry("assets/index.android.bundle") ||
            quickView.hasAsset("index.android.bundle")
        if (isFlutter) "flutter" else if (isReactNative) "reactNative" else "native"
    }

    /**
     * The SDK config and session state are captured on the calling thread before launching.
     * Everything else is read when the coroutine runs. The caller's payload object is mutated in
     * place, so these addProperty calls replace any caller entries under the same keys.
     */
    override fun logEvent(event: String, payload: JsonObject) {

        val tag = `Deobfuscator$devicefingerprint$Release`.getString(-91271412345048L)
        val sdk = DeviceFingerprintSdk.instance
        // Null when no SDK instance exists, which leaves out the credential and environment fields
        // below.
        val bureauConfig = sdk?.run {
            BureauConfig(credentialId, environment, application)
        }

        val sessionProvider = DeviceFingerprintSdk.Tools.getSessionState()

        reportUseCase.launch(null) {

            bureauConfig?.let {
                // While the SDK is initializing, these two fields are left out even if a config
                // was captured. The flag is read when the coroutine runs, not when logEvent is
                // called.
                if (!DeviceFingerprintSdk.initializing) {
                    payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89480410982616L), it.credentialId)
                    payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89519065688280L), it.environment.name)
                }
            }
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89570605295832L), sessionProvider.deviceId)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89613554968792L), sessionProvider.device)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89643619739864L), sessionProvider.board)
            payload.add(`Deobfuscator$devicefingerprint$Release`.getString(-89673684510936L), JsonPrimitive(sessionProvider.isEmulator))
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89695159347416L), sessionProvider.hardware)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89716634183896L), platform)
            // Milliseconds since the epoch at the moment the coroutine runs, which may be later
            // than the logEvent call.
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89755288889560L), System.currentTimeMillis())
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89798238562520L), event)

            // Package name of the host app. A failing getPackageInfo and any other failure in this
            // block both resolve to an empty string after logging, so the event is still sent.
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89841188235480L), try {
                val context: Context = appInfo.context
                val packageInfo = try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (t: Throwable) {
                    ExceptionLogger.log(t)
                    null
                }

                packageInfo?.packageName ?: ""
            } catch (t: Throwable) {
                ExceptionLogger.log(t)
                ""
            })
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89905612744920L), appInfo.getAppVersion())
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89952857385176L), appInfo.getAppName())
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-89987217123544L), Build.MODEL)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-90038756731096L), Build.MANUFACTURER)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-90120361109720L), Build.DEVICE)
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-90167605749976L), Build.VERSION.SDK_INT.toString())
            payload.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-90227735292120L), Build.VERSION.RELEASE)
            // A fixed key/value pair, the same for every event.
            payload.addProperty(
                `Deobfuscator$devicefingerprint$Release`.getString(-90266389997784L),
                `Deobfuscator$devicefingerprint$Release`.getString(-90330814507224L)
            )

            // Sends the fully enriched payload under the event name, once per logEvent call.
            api.sendInstrumentationEvent(event, payload)
        }
    }

    /**
     * Builds a fresh payload holding the fixed integer 1432 plus the throwable's message,
     * localized message and full stack trace. It then sends this as a normal event through
     * logEvent, which adds the shared device and session fields. Gson stores a null message as
     * JSON null.
     */
    override fun logError(event: String, e: Throwable) {
        val params = JsonObject()

        params.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-91026599209176L), 1432)
        params.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-91069548882136L), e.message)
        params.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-91125383456984L), e.localizedMessage)
        params.addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-91181218031832L), e.stackTraceToString())

        logEvent(event, params)
    }
}
