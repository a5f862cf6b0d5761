/*
 * Cancels the watcher's signal job and, in continuous mode, also stops the continuous monitor's
 * updates, whatever cause is passed in.
 */
package com.renvelia.devicefingerprint

internal class CancelSessionLambda(
    private val collector: ConnectivityWatcher,
) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(cause: Throwable?) {
        collector.signalJob?.cancel()
        if (collector.isContinuousMode()) {
            collector.continuousMonitor.stopUpdates()
        }
    }
}
