package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.devicedataholder.LocationInfo
import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintCollector.getFallbackLocationInfo].
 */
internal class LocationFallbackContinuation(
    val collector: DeviceFingerprintCollector,
    val completion: Continuation<Any?>?
)
{
    /**
     * Locals of getFallbackLocationInfo that must survive a suspension; getFallbackLocationInfo
     * writes them, resume does not.
     */
    var savedCollector: DeviceFingerprintCollector? = null
    var previousHolder: LocationInfo? = null
    var value: Any? = null
    var index: Int = 0

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [DeviceFingerprintCollector.getFallbackLocationInfo].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result
        // With the sign bit set, getFallbackLocationInfo continues from the saved label instead of
        // starting over.
        this.label = this.label or Int.MIN_VALUE
        return collector.getFallbackLocationInfo(this)
    }
}
