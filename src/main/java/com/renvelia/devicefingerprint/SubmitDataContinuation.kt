package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.tools.DataCallback
import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintSdk.startSession]. It keeps the locals that outlive
 * a suspension point and re-enters the function when resumed.
 */
internal class SubmitDataContinuation(
    val client: DeviceFingerprintSdk,
    val completion: Continuation<Any?>?
)
{
    /**
     * These fields hold startSession's locals across a suspension; they are written by
     * startSession, never by resume.
     */
    var savedClient: DeviceFingerprintSdk? = null
    var dataCallback: DataCallback? = null
    var payLoadCallback: PayLoadCallback? = null

    // Outcome passed in on resumption
    var result: Any? = null

    // State machine label; the sign bit marks a resumed call
    var label: Int = 0

    /**
     * Stores the resumed [result], sets the sign bit of [label] and re-enters
     * [DeviceFingerprintSdk.startSession].
     */
    fun resume(result: Any?): Any? {
        this.result = result
        // Sign bit tells the state machine that this is a resumption.
        label = label or Int.MIN_VALUE
        // The null callbacks are placeholders: once the sign bit is set, the resumed call takes
        // its state from this object.
        return client.startSession(null, null, this)
    }
}
