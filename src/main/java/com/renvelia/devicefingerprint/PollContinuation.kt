package com.renvelia.devicefingerprint

import kotlin.coroutines.Continuation

/**
 * Continuation of [ConnectivityWatcher.observeConnectivity].
 */
internal class PollContinuation(
    val poller: ConnectivityWatcher,
    val completion: Continuation<Any?>?
)
{
    /**
     * The watcher is saved so observeConnectivity can still reach it after a suspension.
     */
    var savedWatcher: ConnectivityWatcher? = null

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [ConnectivityWatcher.observeConnectivity].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result

        // Sign bit tells the state machine that this is a resumption.
        label = label or Int.MIN_VALUE
        // Passing this continuation makes observeConnectivity resume at the saved label rather
        // than start again.
        return poller.observeConnectivity(this)
    }
}
