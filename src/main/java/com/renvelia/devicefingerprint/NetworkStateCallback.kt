/*
 * Forwards VPN network availability changes to ConnectivityWatcher.connectedFlow, emitting from a
 * coroutine launched through signalUseCase because these callbacks cannot suspend; in single mode
 * each event also unregisters the callback, so at most one event is forwarded.
 */
package com.renvelia.devicefingerprint

import android.net.ConnectivityManager
import android.net.Network

/**
 * Listen for network state changes & notify [ConnectivityWatcher].
 */
internal class NetworkStateCallback(private val monitor: ConnectivityWatcher) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.signalUseCase.launch(null) {
            monitor.connectedFlow.emit(true)
            if (!monitor.isContinuousMode()) {
                monitor.unregisterCallback()
            }
        }
    }

    override fun onLost(network: Network) {
        monitor.signalUseCase.launch(null) {
            monitor.connectedFlow.emit(false)
            if (!monitor.isContinuousMode()) {
                monitor.unregisterCallback()
            }
        }
    }
}
