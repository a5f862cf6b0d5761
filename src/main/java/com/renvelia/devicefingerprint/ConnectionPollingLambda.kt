package com.renvelia.devicefingerprint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Emits whether the network state is 2 or 3 while the scope is active, waiting [delayMillis] between emissions. */
internal class ConnectionPollingLambda(
    private val monitor: ConnectivityWatcher, private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val state = monitor.networkChecker.getState()
            // Only states 2 and 3 count as connected; any other value emits false.
            val isConnected = state == 2 || state == 3
            monitor.connectedFlow.emit(isConnected)

            // Outside continuous mode, connectionJob is cancelled right after the emission; if
            // this loop runs in that job, delay then ends it.
            if (!monitor.isContinuousMode()) {
                monitor.connectionJob?.cancel(null)
            }

            delay(delayMillis)
        }
    }
}
