package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.tools.DataCallback
import kotlin.coroutines.Continuation

/**
 * Continuation of [DeviceFingerprintSdk.fetchConfig]. It keeps the locals that outlive
 * a suspension point and re-enters the function when resumed.
 */
internal class InitContinuation(
    val client: DeviceFingerprintSdk,
    val completion: Continuation<Any?>?
)
{
    /**
     * Locals of fetchConfig that must survive a suspension; fetchConfig writes them, resume does
     * not.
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
     * [DeviceFingerprintSdk.fetchConfig].
     */
    fun resume(result: Any?): Any?
    {
        this.result = result
        // Sign bit tells the state machine that this is a resumption.
        this.label = this.label or Int.MIN_VALUE
        // The client is passed explicitly; the null arguments are placeholders because the resumed
        // call restores its state from this object.
        return DeviceFingerprintSdk.fetchConfig(client, null, null, this)
    }
}
