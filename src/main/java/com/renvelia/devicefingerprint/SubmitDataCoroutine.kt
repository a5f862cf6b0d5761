package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.tools.DataCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that starts a session with both the [DataCallback] and the [PayLoadCallback].
 */
internal class SubmitDataCoroutine(
    val client: DeviceFingerprintSdk,
    val dataCallback: DataCallback?,
    val payLoadCallback: PayLoadCallback?
)
{
    /**
     * The scope argument is not read; the session starts with both callbacks exactly as given.
     */
    suspend fun run(scope: CoroutineScope)
    {
        // Either callback may be null, so startSession has to accept a missing DataCallback or
        // PayLoadCallback.
        client.startSession(dataCallback, payLoadCallback)
    }
}
