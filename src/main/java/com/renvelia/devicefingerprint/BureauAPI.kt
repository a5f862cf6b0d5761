/*
 * Exposes the SDK's public entry points as a singleton implementing IBureauApi, where most methods
 * are guarded by isInitialized(), which only checks that DeviceFingerprintSdk.instance is
 * non-null. The setters write into the shared DeviceFingerprintSdk.sessionState or into the
 * instance's deviceDataHolder. submit, enableRiskMonitoring and getPayloadDataAndSubmit hand work
 * to useCase.launch and return at once. init must run before any guarded call; until then those
 * calls only log an error, and getUserId returns a fallback string. Auto-click detection swaps the
 * activity's window callback and a lifecycle tracker on the shared detector client, and
 * unregistering clears that client's job and tracker.
 */
package com.renvelia.devicefingerprint

import android.app.Activity
import android.util.Log
import androidx.annotation.Keep
import com.renvelia.autoclickdetection.ActivityLifecycleTracker
import com.renvelia.autoclickdetection.AutoClickDetectionLoop
import com.renvelia.autoclickdetection.AutoClickDetectorCallback
import com.renvelia.autoclickdetection.AutoClickState
import com.renvelia.autoclickdetection.WindowCallbackWrapper
import com.renvelia.base.BureauModule
import com.renvelia.base.models.BureauConfig
import com.renvelia.behavioural.BehaviouralDataMetrics
import com.renvelia.devicefingerprint.analytics.AnalyticsLogger
import com.renvelia.devicefingerprint.callback.BehaviourDataCallback
import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCheckMode
import com.renvelia.devicefingerprint.tools.DataCallback
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator

@Keep
object BureauAPI : IBureauApi {

    private val TAG = Deobfuscator.getString(-6626196875480L)

    /**
     * Returns sessionState.userId when the SDK is initialized and that value is non-null.
     * Otherwise it returns a fixed fallback string, so callers never receive null.
     */
    override fun getUserId(): String {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-5028469041368L),
                Deobfuscator.getString(-5071418714328L)
            )
            return Deobfuscator.getString(-5174497929432L)
        } else {
            // with plus ?.let skips the whole block if instance is null at this point, even though
            // isInitialized() passed just before.
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    // Starts from a non-null default, so if reading sessionState throws, this
                    // default is what gets returned, not the fallback at the end.
                    var userId: String? = Deobfuscator.getString(-67619027445976L)
                    try {
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-67623322413272L))
                        userId = DeviceFingerprintSdk.sessionState.userId
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        analytics.logError(Deobfuscator.getString(-67692041890008L), e)
                    }
                    if (userId != null) {
                        return userId
                    }
                }
            }
            // No user id could be read
            return Deobfuscator.getString(-5178792896728L)
        }
    }

    /**
     * Stores userId on the shared sessionState rather than on the instance; the instance supplies
     * only the analytics logger. Errors are logged and swallowed, so the caller gets no sign that
     * the write failed.
     */
    override fun setUserId(userId: String) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-4882440153304L),
                Deobfuscator.getString(-4925389826264L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    try {
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-67481588492504L))
                        DeviceFingerprintSdk.sessionState.userId = userId
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        analytics.logError(Deobfuscator.getString(-67550307969240L), e)
                    }
                }
            }
        }
    }

    /**
     * Uses the same guard and error handling as setUserId, and writes flow into sessionState.
     */
    override fun setFlow(flow: String) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-4706346494168L),
                Deobfuscator.getString(-4749296167128L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    try {
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-67893905352920L))
                        DeviceFingerprintSdk.sessionState.flow = flow
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        analytics.logError(Deobfuscator.getString(-67954034895064L), e)
                    }
                }
            }
        }
    }

    /**
     * Validates the whole map before storing any of it, so an oversized map is rejected outright
     * rather than trimmed.
     */
    override fun setMetaInfo(metaInfo: Map<String, String>) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-4006266824920L),
                Deobfuscator.getString(-4049216497880L)
            )
        } else {
            // At most 50 entries, each key and value at most 500 characters
            if (metaInfo.keys.size > 50) {
                // A map with exactly 50 keys passes, while 51 keys logs this error and stores
                // nothing.
                Log.e(
                    Deobfuscator.getString(-4152295712984L),
                    Deobfuscator.getString(-4195245385944L)
                )
                return
            }
            // The return inside forEach is a non-local return from setMetaInfo. One key or value
            // of 501 characters therefore rejects the whole map before deviceDataHolder is
            // touched.
            metaInfo.forEach { (key, value) ->
                if (key.length > 500 || value.length > 500) {
                    Log.e(
                        Deobfuscator.getString(-4401403816152L),
                        Deobfuscator.getString(-4444353489112L)
                    )
                    return
                }
            }
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    try {
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-68052819142872L))
                        this.deviceDataHolder.setClientMetaInfo(metaInfo)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        analytics.logError(Deobfuscator.getString(-68130128554200L), e)
                    }
                }
            }
        }
    }

    /**
     * Calls SdkHelper.initialize with false as the second argument; BureauApiWithBB.initWithBB
     * makes the same call with true. It returns this so calls can be chained, narrowing the
     * interface's IBureauApi return type.
     */
    override fun init(config: BureauConfig): BureauAPI {
        DeviceFingerprintSdk.SdkHelper.initialize(config, false)
        return this
    }

    /**
     * Keeps at most one module per concrete class. putIfAbsent, keyed on module::class.java,
     * returns the existing entry when that class is already present, so a second instance is
     * ignored and the first stays in serviceCache. This method needs no prior init.
     */
    override fun addModule(module: BureauModule): BureauAPI {
        if (DeviceFingerprintSdk.serviceCache.putIfAbsent(
                module::class.java,
                module
            ) != null
        ) {
            Log.w(
                Deobfuscator.getString(-82329290434776L),
                "Module ${module::class.java.simpleName} is already added. Skipping."
            )
        } else {
            Log.w(
                Deobfuscator.getString(-82406599846104L),
                "Module ${module::class.java.simpleName} added and initialized"
            )
        }
        return this
    }

    /**
     * Does not collect data itself: it passes InitCoroutine(this, callback)::run to
     * useCase.launch, with null as the first argument, and returns immediately.
     */
    override fun submit(callback: DataCallback) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-5221742569688L),
                Deobfuscator.getString(-5264692242648L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    useCase.launch(null, InitCoroutine(this, callback)::run)
                }
            }
        }
    }

    /**
     * Every guarded method in this object depends on this check alone.
     */
    override fun isInitialized(): Boolean {
        return DeviceFingerprintSdk.instance != null
    }

    /**
     * Launches a SuspiciousSignalCheckJob with the mode, frequency, callback, optional webhook URL
     * and meta info. ErrorLogCoroutine(this)::run goes in the first argument slot of
     * useCase.launch, where submit passes null. Unlike setMetaInfo, this metaInfo is not
     * size-checked.
     */
    override fun enableRiskMonitoring(
        suspiciousSignalCheckMode: SuspiciousSignalCheckMode,
        frequency: Long,
        suspiciousSignalCallback: SuspiciousSignalCallback,
        webHookUrl: String?,
        metaInfo: Map<String, String>?
    ) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-5857397729496L),
                Deobfuscator.getString(-5900347402456L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    useCase.launch(
                        ErrorLogCoroutine(this)::run,
                        SuspiciousSignalCheckJob(
                            this,
                            suspiciousSignalCallback,
                            webHookUrl,
                            suspiciousSignalCheckMode,
                            frequency,
                            metaInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Stops the monitor's checks, then cancels each nullable job field; jobs that never started
     * are null and skipped by ?.. If any step throws, the remaining cancellations do not run and
     * the error is only logged.
     */
    override fun disableRiskMonitoring() {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-6003426617560L),
                Deobfuscator.getString(-6046376290520L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    try {
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-71617641998552L))
                        this.monitor.stopChecks()
                        this.jobW?.cancel()
                        this.jobY?.cancel()
                        this.jobZ?.cancel()
                        this.jobA?.cancel()
                        this.jobB?.cancel()
                        this.jobC?.cancel()
                        this.jobD?.cancel()
                        this.jobE?.cancel()
                        this.jobF?.cancel()
                        AnalyticsLogger.logEvent(analytics, Deobfuscator.getString(-71733606115544L))
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        analytics.logError(Deobfuscator.getString(-71866750101720L), e)
                    }
                }
            }
        }
    }

    /**
     * Works like submit but launches SubmitDataCoroutine, which receives both the data callback
     * and the payload callback.
     */
    override fun getPayloadDataAndSubmit(
        dataCallback: DataCallback,
        payLoadCallback: PayLoadCallback
    ) {
        if (!this.isInitialized()) {
            Log.e(
                Deobfuscator.getString(-5492325509336L),
                Deobfuscator.getString(-5535275182296L)
            )
        } else {
            with(DeviceFingerprintSdk.instance) {
                this?.let {
                    useCase.launch(
                        null,
                        SubmitDataCoroutine(this, dataCallback, payLoadCallback)::run
                    )
                }
            }
        }
    }

    /**
     * Needs no SDK init: it works on the BehaviouralDataMetrics singleton and creates that
     * singleton on first use.
     */
    override fun captureBehaviouralAnalytics(
        activity: Activity,
        userId: String,
        duration: Long,
        callback: BehaviourDataCallback
    ) {
        // Double-checked creation: the unlocked read is a fast path, and the second read inside
        // synchronized stops two threads that both saw null from each creating and storing an
        // instance.
        val metricsInstance =
            BehaviouralDataMetrics.INSTANCE ?: synchronized(BehaviouralDataMetrics) {
                BehaviouralDataMetrics.INSTANCE ?: BehaviouralDataMetrics().also {
                    BehaviouralDataMetrics.INSTANCE = it
                }
            }
        metricsInstance.captureBehaviouralAnalytics(
            activity,
            userId,
            duration,
            callback
        )
    }

    /**
     * Requires both init and a non-null shared detector. It first cancels any earlier detection
     * job and unregisters any earlier tracker, so repeated calls leave only one tracker and one
     * loop running.
     */
    override fun registerDetectingAutoClick(activity: Activity, callback: AutoClickDetectorCallback) {
        val client = DeviceFingerprintSdk.sharedAutoClickDetector
        if (isInitialized() && client != null) {
            try {
                AnalyticsLogger.logEvent(client.analytics, Deobfuscator.getString(-98048870738136L))
                client.networkClient?.cancel()
                client.repository?.let { client.application.unregisterActivityLifecycleCallbacks(it) }
                // Resets the shared AutoClickState before enabling it, so state from an earlier
                // registration does not carry over.
                AutoClickState.reset()
                AutoClickState.enabled = true
                // Wraps whatever callback the window has now and installs the wrapper in its
                // place; the wrapper is also kept in client.settings.
                client.settings = WindowCallbackWrapper(activity.window.callback)
                activity.window.callback = client.settings
                val tracker = ActivityLifecycleTracker(client)
                client.repository = tracker
                client.application.registerActivityLifecycleCallbacks(tracker)
                // The job returned by launch is stored in networkClient so that a later register
                // or unregister call can cancel it.
                client.networkClient = client.deviceFingerprintUseCase.launch(
                    null, AutoClickDetectionLoop(client, callback)
                )
                AnalyticsLogger.logEvent(client.analytics, Deobfuscator.getString(-98233554331864L))
            } catch (e: Throwable) {
                client.analytics.logError(Deobfuscator.getString(-98340928514264L), e)
            }
        } else {
            Log.e(
                Deobfuscator.getString(-6226764916952L),
                Deobfuscator.getString(-6269714589912L)
            )
        }
    }

    /**
     * Cancels the detection job, disables AutoClickState and unregisters the lifecycle tracker. It
     * nulls networkClient and repository so that a later register starts from scratch.
     */
    override fun unregisterDetectingAutoClick() {
        val client = DeviceFingerprintSdk.sharedAutoClickDetector
        if (isInitialized() && client != null) {
            try {
                AnalyticsLogger.logEvent(client.analytics, Deobfuscator.getString(-98444007729368L))
                client.networkClient?.cancel()
                client.networkClient = null
                AutoClickState.reset()
                AutoClickState.enabled = false
                client.application.unregisterActivityLifecycleCallbacks(client.repository)
                client.repository = null
                AnalyticsLogger.logEvent(client.analytics, Deobfuscator.getString(-98555676879064L))
            } catch (e: Throwable) {
                client.analytics.logError(Deobfuscator.getString(-98671640996056L), e)
            }
        } else {
            Log.e(
                Deobfuscator.getString(-6372793805016L),
                Deobfuscator.getString(-6415743477976L)
            )
        }
    }
}
