package com.renvelia.devicefingerprint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Emits the session check result while the scope is active, waiting [delayMillis] between emissions. */
internal class StatusPollingLambda(
    private val monitor: ConnectivityWatcher, private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val isSessionValid = monitor.sessionChecker.isValid()
            monitor.sensorFlow.emit(isSessionValid)

            // Outside continuous mode, timerJob is cancelled right after the first emission; if
            // this loop runs in that job, delay then ends it.
            if (!monitor.isContinuousMode()) {
                monitor.timerJob?.cancel(null)
            }

            delay(delayMillis)
        }
    }
}
