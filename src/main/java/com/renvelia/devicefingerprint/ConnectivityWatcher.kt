/*
 * Runs a set of device signal checks and publishes each result on its own flow of Booleans, so
 * callers collect the flows instead of calling the checks. startChecks stores the mode first,
 * because every loop and the network callback read isContinuousMode to decide whether to run once
 * or repeat every pollingInterval milliseconds. It registers a callback for VPN-transport
 * networks, emits the current connection state, then launches one coroutine per check through
 * signalUseCase, each replacing any job left by an earlier call. stopChecks cancels all of these
 * and unregisters the callback.
 */
package com.renvelia.devicefingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Debug
import com.renvelia.devicefingerprint.datacollectors.ContextHolder2
import com.renvelia.devicefingerprint.datacollectors.DebuggableChecker
import com.renvelia.devicefingerprint.datacollectors.DeviceStateCollector
import com.renvelia.devicefingerprint.datacollectors.LocationCollector
import com.renvelia.devicefingerprint.datacollectors.NetworkSignalCollector
import com.renvelia.devicefingerprint.models.SuspiciousSignalCheckMode
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.NDKMappers
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

@SuppressLint("MissingPermission")
internal class ConnectivityWatcher(
    private val context: Context,
    val signalUseCase: CoroutineLauncher,
    private val networkChecker: ContextHolder2,
    private val deviceStateCollector: DeviceStateCollector,
    private val sensorCollector: DebuggableChecker,
    private val ndkMappers: NDKMappers,
    private val signalSettings: DeviceFingerprintCollector,
    val continuousMonitor: LocationCollector,
    private val networkSignalCollector: NetworkSignalCollector
) {

    /**
     * Resolved once at construction from a fixed service-name string; a null or non-matching
     * service makes the cast throw while the object is being built.
     */
    private val connectivityManager =
        context.getSystemService(`Deobfuscator$devicefingerprint$Release`.getString(-15125937154264L)) as ConnectivityManager
    /**
     * Starts as INSTANT, so isContinuousMode is false until startChecks sets a mode.
     */
    private var checkMode: SuspiciousSignalCheckMode = SuspiciousSignalCheckMode.INSTANT


    /**
     * Kept so unregisterCallback removes exactly the registered instance; null means nothing is
     * registered.
     */
    private var networkCallback: NetworkStateCallback? = null

    /**
     * These flows have no replay and no buffer, so emit waits for every current subscriber, and
     * values emitted with no subscriber are lost; collectors must subscribe before startChecks
     * runs.
     */
    val connectedFlow = MutableSharedFlow<Boolean>()
    val debuggerFlow = MutableSharedFlow<Boolean>()
    val debuggerAttachedFlow = MutableSharedFlow<Boolean>()
    val vendorFlow = MutableSharedFlow<Boolean>()
    val telemetryFlow = MutableSharedFlow<Boolean>()
    val sandboxFlow = MutableSharedFlow<Boolean>()
    val sensorFlow = MutableSharedFlow<Boolean>()
    val timerFlow = MutableSharedFlow<Boolean>()

    /**
     * One job per check, so a repeated startChecks or stopChecks can cancel the previous loop
     * before it is replaced.
     */
    private var debuggerJob: Job? = null
    private var vendorJob: Job? = null
    private var telemetryJob: Job? = null
    private var sensorJob: Job? = null
    private var timerJob: Job? = null

    var signalJob: Job? = null

    /**
     * Start the connectivity listener and the signal checks, repeated every [pollingInterval] in continuous mode.
     */
    suspend fun startChecks(checkMode: SuspiciousSignalCheckMode, pollingInterval: Long) {
        // Set before anything else because observeConnectivity and every loop below read it
        // through isContinuousMode.
        this.checkMode = checkMode

        observeConnectivity()

        signalJob?.cancel()
        
        if (isContinuousMode()) {
            continuousMonitor.stopUpdates()
        }
        signalJob = signalUseCase.launch({ continuousMonitor.stopUpdates() }) {
            if (isContinuousMode()) {
                // The argument is the inverse of the mode: false in continuous mode, true in
                // single mode.
                continuousMonitor.startUpdates(false)
            } else {
                continuousMonitor.startUpdates(true)
            }
        }

        debuggerJob?.cancel()
        debuggerJob = signalUseCase.launch(null) {
            // In single mode each loop cancels its own job after one emit, and the cancellable
            // delay then throws CancellationException and ends the loop.
            while (isActive) {
                // A throw from isDebuggerConnected is logged and reported as false, so the loop
                // keeps emitting.
                val attached = try {
                    Debug.isDebuggerConnected()
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                    false
                }
                debuggerAttachedFlow.emit(attached)
                // Exit loop for single use mode.
                if (!isContinuousMode()) debuggerJob?.cancel()
                delay(pollingInterval)
            }
        }

        vendorJob?.cancel()
        vendorJob = signalUseCase.launch(null) {
            while (isActive) {
                // True only when stateName() equals a fixed string, compared with == and so
                // case-sensitive.
                val vendorMatches = deviceStateCollector.stateName() == `Deobfuscator$devicefingerprint$Release`.getString(-96528452315352L)
                vendorFlow.emit(vendorMatches)
                // Exit loop for single use mode.
                if (!isContinuousMode()) vendorJob?.cancel()
                delay(pollingInterval)
            }
        }

        telemetryJob?.cancel()
        telemetryJob = signalUseCase.launch(null) {
            while (isActive) {
                // One pass emits two values, the state() comparison and then isReady(), so
                // telemetryFlow and sandboxFlow update together.
                val stateMatches = deviceStateCollector.state() == `Deobfuscator$devicefingerprint$Release`.getString(-76917631641816L)
                telemetryFlow.emit(stateMatches)

                val ready = deviceStateCollector.isReady()
                sandboxFlow.emit(ready)

                // Exit loop for single use mode.
                if (!isContinuousMode()) telemetryJob?.cancel()
                delay(pollingInterval)
            }
        }

        sensorJob?.cancel()
        sensorJob = signalUseCase.launch(null) {
            while (isActive) {
                val protected = ndkMappers.isReady()
                sensorFlow.emit(protected)
                // Exit loop for single use mode.
                if (!isContinuousMode()) sensorJob?.cancel()
                delay(pollingInterval)
            }
        }

        timerJob?.cancel()
        timerJob = signalUseCase.launch(null) {
            while (isActive) {
                // uptimeInNs is read again on every pass, so a change to that property between
                // passes reaches hasTimeChangedDuringCall.
                val timeBased = networkChecker.hasTimeChangedDuringCall(signalSettings.uptimeInNs)
                timerFlow.emit(timeBased)
                // Exit loop for single use mode.
                if (!isContinuousMode()) timerJob?.cancel()
                delay(pollingInterval)
            }
        }
    }

    /**
     * Create a connectivity listener & get current connection status.
     */
    private suspend fun observeConnectivity() {
        // Removes any earlier callback first, so repeated calls never leave two registered.
        unregisterCallback()
        networkCallback = NetworkStateCallback(this)
        // A NetworkRequest includes NOT_VPN by default; removing it and requiring VPN transport
        // makes the callback fire for VPN networks.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback!!)
        // Emit the current connection status.
        if (!networkChecker.isConnected()) {
            connectedFlow.emit(false)
        } else {
            connectedFlow.emit(true)
        }
        // Unregister one-time callback
        if (!isContinuousMode()) unregisterCallback()
    }

    /**
     * Check if the app's files directory lies outside its expected data directories.
     */
    fun isInForeignDataDir(): Boolean {
        val currentFilesDir: String? = context.filesDir.absolutePath
        // An empty path is reported as not foreign.
        if (currentFilesDir.isNullOrEmpty()) return false

        val pathPrefixes = arrayOf(
            `Deobfuscator$devicefingerprint$Release`.getString(-15890441332952L), `Deobfuscator$devicefingerprint$Release`.getString(-15916211136728L),
            `Deobfuscator$devicefingerprint$Release`.getString(-15954865842392L), `Deobfuscator$devicefingerprint$Release`.getString(-15976340678872L), `Deobfuscator$devicefingerprint$Release`.getString(-16002110482648L)
        )
        // A files directory starting with any of the five fixed prefixes is reported as foreign
        // without checking the app id.
        for (prefix in pathPrefixes) {
            if (currentFilesDir.startsWith(prefix)) return true
        }

        // If the native lookup throws, a fixed fallback id takes its place in the expected paths
        // below.
        val nativeAppId = try {
            ndkMappers.getApplicationId()
        } catch (t: Throwable) {
            ErrorLogger.log(t)
            `Deobfuscator$devicefingerprint$Release`.getString(-16083714861272L)
        }

        // Only the keys are tested, as exact strings. Example: with id com.example.app,
        // /data/data/com.example.app/files gives false, while any other path that passed the
        // prefix loop, even one with a trailing slash, gives true.
        val expected = mapOf(
            "/data/user/0/$nativeAppId/files" to true,
            "/data/data/$nativeAppId/files" to true
        )

        return !(expected.containsKey(currentFilesDir) )
    }

    /**
     * Check if call is running on continuous or one time mode.
     */
    fun isContinuousMode(): Boolean = checkMode == SuspiciousSignalCheckMode.CONTINUOUS

    /**
     * Unregister connectivity listeners.
     */
    fun stopChecks() {
        // Calling it again has no further effect, because cancel on a finished job does nothing
        // and the callback is already null.
        unregisterCallback()
        signalJob?.cancel()
        // Uses the mode stored by the latest startChecks.
        if (isContinuousMode()) {
            continuousMonitor.stopUpdates()
        }
        debuggerJob?.cancel()
        vendorJob?.cancel()
        telemetryJob?.cancel()
        sensorJob?.cancel()
        timerJob?.cancel()
    }

    /**
     * Unregister the currently active network callback.
     */
    fun unregisterCallback() {
        // unregisterNetworkCallback throws for a callback that is not registered; the error is
        // logged, and networkCallback keeps its value because the assignment below is skipped.
        try {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
            networkCallback = null
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }
}
