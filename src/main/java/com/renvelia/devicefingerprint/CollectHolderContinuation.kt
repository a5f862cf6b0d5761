package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.devicedataholder.DeviceDataHolder
import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintCollector.collectHolder]. It keeps the collector and the
 * [DeviceDataHolder] values that outlive a suspension point.
 */
internal class CollectHolderContinuation(
    val collector: DeviceFingerprintCollector,
    val completion: Continuation<Any?>?
)
{
    /**
     * The collector and both holders are saved because collectHolder still needs them after it
     * resumes.
     */
    var savedCollector: DeviceFingerprintCollector? = null
    var previousHolder: DeviceDataHolder? = null
    var updatedHolder: DeviceDataHolder? = null

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [DeviceFingerprintCollector.collectHolder].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The null first argument is a placeholder; the resumed call restores its holders from
        // this object.
        return collector.collectHolder(null, this)
    }
}
