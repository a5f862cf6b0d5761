package com.renvelia.devicefingerprint

import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintCollector.collectDeviceData]. It keeps the locals that
 * outlive a suspension point and re-enters the function when resumed.
 */
internal class SignalCollectorContinuation(
    val collector: DeviceFingerprintCollector,
    val completion: Continuation<Any?>?
)
{
    /**
     * Two values that collectDeviceData keeps across a suspension; they are typed Any? because no
     * single type is fixed here.
     */
    var firstValue: Any? = null
    var secondValue: Any? = null

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [DeviceFingerprintCollector.collectDeviceData].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result

        // Sign bit tells the state machine that this is a resumption.
        this.label = this.label or Int.MIN_VALUE
        // Passing this continuation back lets collectDeviceData see the sign bit and continue at
        // the saved label.
        return collector.collectDeviceData(this@SignalCollectorContinuation)
    }
}
