package com.renvelia.devicefingerprint

import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintCollector.collect].
 */
internal class CollectContinuation(
    val collector: DeviceFingerprintCollector,
    val completion: Continuation<Any?>?
)
{
    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [DeviceFingerprintCollector.collect].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result
        // Sign bit marks a resumption; collect keeps no locals, so only result and label are
        // stored.
        this.label = this.label or Int.MIN_VALUE
        // Re-entering with this object makes collect continue after its suspension rather than
        // start over.
        return collector.collect(this)
    }
}
