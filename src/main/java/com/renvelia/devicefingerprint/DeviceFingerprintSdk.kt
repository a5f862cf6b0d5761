/*
 * Sets up the fingerprint SDK as a process-wide singleton and runs one session from config load to
 * data collection. initialize builds a fresh DeviceInfo, resets the companion's backend config and
 * module cache, then constructs the SDK under a lock. The constructor injects its dependencies and
 * launches a job that refreshes the backend config. startSession checks the user id, waits for
 * that job, copies the cached config into the companion and launches collection, reporting results
 * and errors only through the callbacks. Companion fields are shared by every instance, so each
 * initialize call replaces the session state an earlier instance would read.
 */
package com.renvelia.devicefingerprint

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.renvelia.autoclickdetection.AutoClickDependencies
import com.renvelia.base.BureauModule
import com.renvelia.base.Environment
import com.renvelia.base.models.BureauConfig
import com.renvelia.devicefingerprint.analytics.AnalyticsLogger
import com.renvelia.devicefingerprint.data.remote.BackendConfigRepository
import com.renvelia.devicefingerprint.data.remote.RemoteDataSource
import com.renvelia.devicefingerprint.di.SdkComponent
import com.renvelia.devicefingerprint.models.BackendConfig
import com.renvelia.devicefingerprint.models.BackendConfigMapper
import com.renvelia.devicefingerprint.models.DeviceIdentity
import com.renvelia.devicefingerprint.models.DeviceInfo
import com.renvelia.devicefingerprint.datacollectors.EmulatorCollector
import com.renvelia.devicefingerprint.models.ErrorResponse
import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCallback
import com.renvelia.devicefingerprint.models.devicedataholder.DeviceDataHolder
import com.renvelia.devicefingerprint.models.devicedataholder.MaxDeviceDataHolder
import com.renvelia.devicefingerprint.tools.DataCallback
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import com.renvelia.devicefingerprint.usecases.DeviceDataUseCases
import com.renvelia.devicefingerprint.usecases.EncryptionUseCases
import com.renvelia.devicefingerprint.usecases.GsonHolder
import com.renvelia.devicefingerprint.usecases.SessionUseCases
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator
import kotlinx.coroutines.Job
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class DeviceFingerprintSdk(
    val credentialId: String, val environment: Environment, val application: Application,
) {
    lateinit var deviceDataUseCase: DeviceDataUseCases
    lateinit var configUseCase: EncryptionUseCases
    lateinit var sessionUseCase: SessionUseCases
    /**
     * Used twice: the start-up job calls ensureFreshConfig, and loadConfigAndCollect later reads
     * getCachedConfig once that job has been joined.
     */
    internal lateinit var apiService: BackendConfigRepository
    lateinit var autoClickDetector: AutoClickDependencies
    /**
     * Launches both the start-up config job and the data collection; the Job it returns for the
     * config fetch is what loadConfigAndCollect joins.
     */
    lateinit var useCase: CoroutineLauncher
    internal lateinit var monitor: ConnectivityWatcher
    lateinit var analytics: AnalyticsLogger
    var jobW: Job? = null
    var jobY: Job? = null
    var jobZ: Job? = null
    var jobA: Job? = null
    var jobB: Job? = null
    var jobC: Job? = null
    var timeoutMillis: Long = 0
    var expiryTime: Long = 0
    var jobD: Job? = null
    var retryDelay: Long = 0
    var suspiciousSignalCallback: SuspiciousSignalCallback? = null
    var jobE: Job? = null
    var jobF: Job? = null
    internal var remoteDataSource: RemoteDataSource? = null
    lateinit var gson: Gson
    /**
     * Assigned only in init; stays null when init throws before the launch, and joining null is
     * skipped, so config loading then proceeds without waiting.
     */
    var launchedJob: Job? = null
        private set
    /**
     * Its configLoaded flag is set to true once the fetched config has been stored in the
     * companion.
     */
    lateinit var sessionManager: GsonHolder
    /**
     * Set when config loading starts; configTime is measured from it.
     */
    var startTime: Long = 0
    internal lateinit var collector: DeviceFingerprintCollector

    /** Milliseconds each step of the last submission took, reported with its outcome. */
    var initTime: Long = 0
    var configTime: Long = 0
    var collectionTime: Long = 0
    var encryptionTime: Long = 0
    var submitTime: Long = 0
    var totalTime: Long = 0
    var lastUpdateTime: Long = 0
    var pollDelay: Long = 0

    /**
     * Uses the extended holder when MSP is enabled in the current backend config.
     */
    val deviceDataHolder: DeviceDataHolder =
        if (backendConfig.featureFlags.msp.enabled) MaxDeviceDataHolder()
        else DeviceDataHolder()

    /**
     * Runs after the property initializers above, so deviceDataHolder is chosen from the backend
     * config as it stands before this fetch, which initialize has just reset to DFP_MAX.
     */
    init {
        try {
            // Fills every lateinit field; if this throws, the catch below only logs, and later use
            // of those fields fails.
            SdkComponent.create(credentialId, environment, application).inject(this)
            // Copies kept in the companion so they stay reachable without an instance.
            sharedAnalytics = analytics
            sharedAutoClickDetector = autoClickDetector
            analytics.logEvent(Deobfuscator.getString(-65643342489816L), JsonObject().apply {
                addProperty(Deobfuscator.getString(-65707766999256L), credentialId)
                addProperty(Deobfuscator.getString(-65746421704920L), environment.name)
            })
            // Checked after injection and the first event, so that event is logged even for an
            // empty id; the Error is caught below, and no config job is launched.
            if (credentialId.isEmpty()) {
                throw Error(Deobfuscator.getString(-65797961312472L))
            }
            launchedJob = useCase.launch(null, ConfigFetchLambda(this))
            analytics.logEvent(Deobfuscator.getString(-65943990200536L), JsonObject().apply {
                addProperty(Deobfuscator.getString(-66059954317528L), credentialId)
                addProperty(Deobfuscator.getString(-66098609023192L), environment.name)
            })
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * Reads the companion sessionState before the try, so calling this before initialize throws
     * instead of reaching dataCallback.
     */
    suspend fun startSession(dataCallback: DataCallback?, payLoadCallback: PayLoadCallback?) {
        if (sessionState.transactionId.isEmpty()) {
            val id = UUID.randomUUID().toString()
            sessionState.transactionId = id
            sessionState.generatedTransactionId = id
        }
        AnalyticsLogger.track(
            analytics,
            Deobfuscator.getString(if (payLoadCallback != null) -68692769269976L else -68804438419672L)
        )
        try {
            // Only the length test decides, because an empty id also has length below 3: "ab" is
            // rejected, "abc" goes on to load config.
            if (sessionState.userId.isEmpty() || sessionState.userId.length < 3) {
                dataCallback?.onError(
                    ErrorResponse(
                        Deobfuscator.getString(-68873157896408L),
                        Deobfuscator.getString(-69083611293912L),
                        sessionState.transactionId
                    )
                )
                // The error response above already carries the previous transaction id; the reset
                // happens only afterwards.
                sessionState.transactionId = Deobfuscator.getString(-67760761366744L)
                analytics.logEvent(Deobfuscator.getString(-69105086130392L), JsonObject().apply {
                    addProperty(Deobfuscator.getString(-69169510639832L), 1435)
                    addProperty(Deobfuscator.getString(-69212460312792L), Deobfuscator.getString(-69268294887640L))
                })
            } else {
                // Returns once collection has been launched, so the outcome arrives only through
                // the callbacks.
                loadConfigAndCollect(dataCallback, payLoadCallback)
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            val errorMessage =
                "error -> ${e.message}, message -> ${e.localizedMessage}, stacktrace -> ${e.stackTraceToString()} "
            dataCallback?.onError(
                ErrorResponse(errorMessage, Deobfuscator.getString(-69478748285144L), sessionState.transactionId)
            )
            sessionState.transactionId = Deobfuscator.getString(-67760761366744L)
            analytics.logError(
                Deobfuscator.getString(if (payLoadCallback == null) -69500223121624L else -69564647631064L),
                e
            )
        }
    }

    /** Waits for the start-up job, stores the fetched backend config and launches the data collection. */
    private suspend fun loadConfigAndCollect(dataCallback: DataCallback?, payLoadCallback: PayLoadCallback?) {
        startTime = System.currentTimeMillis()
        // Suspends until the start-up config refresh ends, so getCachedConfig sees its result.
        launchedJob?.join()
        backendConfig = apiService.getCachedConfig()
        sessionManager.configLoaded.set(true)
        // Includes the time spent waiting on the start-up job, not only the cache read.
        configTime = System.currentTimeMillis() - startTime
        useCase.launch(null, DataCollectionLambda(this, dataCallback, payLoadCallback))
    }

    /** Device identity that every analytics event carries. */
    object Tools {
        fun getSessionState(): DeviceIdentity {
            // Works without an initialized SDK; then the device id falls back to an empty string
            // while the Build values are still read.
            val context = instance?.application
            val deviceId = context?.let {
                android.provider.Settings.Secure.getString(it.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
            } ?: ""
            return DeviceIdentity(deviceId, android.os.Build.DEVICE, android.os.Build.BOARD,
                EmulatorCollector().isEmulatorDetected(), android.os.Build.HARDWARE)
        }
    }

    companion object SdkHelper {
        /**
         * Serializes initialize calls, so two concurrent calls cannot interleave their state
         * resets and constructions.
         */
        private val lock = Any()

        @Volatile
        var instance: DeviceFingerprintSdk? = null
            private set

        var sharedAnalytics: AnalyticsLogger? = null
        var sharedAutoClickDetector: AutoClickDependencies? = null
        lateinit var sessionState: DeviceInfo
        /**
         * Module instances keyed by their class; emptied on every initialize, so modules held from
         * a previous instance are dropped.
         */
        val serviceCache = ConcurrentHashMap<Class<out BureauModule>, BureauModule>()
        /**
         * True only while the constructor runs inside initialize.
         */
        var initializing: Boolean = false

        /**
         * Shared by all instances; initialize resets it to DFP_MAX, and loadConfigAndCollect
         * overwrites it with the fetched config.
         */
        internal var backendConfig: BackendConfig = BackendConfigMapper.DFP_MAX

        fun initialize(config: BureauConfig, enableLogging: Boolean) {
            synchronized(lock) {
                sessionState = DeviceInfo().apply {
                    transactionId = ""
                    userId = ""
                    appName = ""
                    sessionId = ""
                    debugLogging = false
                    generatedTransactionId = ""
                }
                // A new session id on every call. Transaction and user ids start empty, so
                // startSession generates a transaction id and rejects while userId stays
                // empty.
                sessionState.sessionId = UUID.randomUUID().toString()
                sessionState.debugLogging = enableLogging
                backendConfig = BackendConfigMapper.DFP_MAX

                initializing = true
                serviceCache.clear()
                val initStart = System.currentTimeMillis()
                instance = DeviceFingerprintSdk(
                    config.credentialId, config.environment, config.application
                )
                initializing = false
                // Covers the constructor, including dependency injection; waiting for the fetched
                // config shows up in configTime instead.
                instance?.initTime = System.currentTimeMillis() - initStart
            }
        }

        fun hasPermission(context: Context, permission: String): Boolean {
            // Any exception from the check is logged and counted as not granted.
            return try {
                ContextCompat.checkSelfPermission(
                    context, permission
                ) == PackageManager.PERMISSION_GRANTED
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
                false
            }
        }

        fun hasPermissions(context: Context, permissions: List<String>): Boolean {
            // Stops at the first permission not granted; an empty list returns true, and unlike
            // hasPermission an exception here is not caught.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }
    }
}
