package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.tools.DataCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that starts a session with only a [DataCallback].
 */
internal class InitCoroutine(
    val client: DeviceFingerprintSdk,
    val dataCallback: DataCallback?
)
{
    suspend fun run(scope: CoroutineScope)
    {
        // Starts a session without a PayLoadCallback, passing null in its place.
        client.startSession(dataCallback, null)
    }
}
