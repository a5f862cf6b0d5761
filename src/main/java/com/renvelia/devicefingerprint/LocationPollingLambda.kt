/*
 * Builds a coroutine body that starts location updates on the watcher's continuousMonitor and then
 * polls the best last known location in a loop. startUpdates receives the inverse of
 * isContinuousMode(). Outside continuous mode, each pass cancels the watcher's signalJob and stops
 * location updates.
 */
package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.datacollectors.LocationMockChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Repeatedly emits whether the best last known location is mocked, waiting intervalMS between checks.
internal fun locationPollingLambda(
    collector: ConnectivityWatcher,
    intervalMS: Long
): suspend CoroutineScope.() -> Unit = {
    collector.continuousMonitor.startUpdates(!collector.isContinuousMode())
    while (isActive) {
        val bestLastKnownLocation =
            collector.continuousMonitor.getBestLastKnownLocation()
        // If no location is known yet, nothing is emitted on that pass, so collectors of
        // debuggerFlow see no value for it.
        if (bestLastKnownLocation != null) {
            collector.debuggerFlow.emit(
                LocationMockChecker.isMockLocation(bestLastKnownLocation)
            )
        }
        if (!collector.isContinuousMode()) {
            collector.signalJob?.cancel()
            if (!collector.isContinuousMode()) {
                collector.continuousMonitor.stopUpdates()
            }
        }
        delay(intervalMS)
    }
}
