package com.renvelia.devicefingerprint

import kotlin.coroutines.Continuation

/**
 * Continuation of [ConnectivityWatcher.startChecks].
 */
internal class RetryContinuation(
    val poller: ConnectivityWatcher,
    val completion: Continuation<Any?>?
)
{
    var savedWatcher: ConnectivityWatcher? = null
    /**
     * The delay is saved so startChecks can continue with it after resuming.
     */
    var delay: Long = 0L

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    fun resume(result: Any?): Any?
    {
        this.result = result

        // Sign bit tells the state machine that this is a resumption.
        label = label or Int.MIN_VALUE
        // The null and 0L arguments are placeholders; the resumed call takes the watcher and delay
        // from this object.
        return poller.startChecks(null, 0L, this)
    }
}
