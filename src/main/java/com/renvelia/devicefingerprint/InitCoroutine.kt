package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.tools.DataCallback
import kotlinx.coroutines.CoroutineScope as l0_2

/**
 * Coroutine body that starts a session with only a [DataCallback].
 */
internal class InitCoroutine(
    val client: DeviceFingerprintSdk,
    val dataCallback: DataCallback?
)
{
    suspend fun run(scope: l0_2)
    {
        // Starts a session without a PayLoadCallback, passing null in its place.
        client.startSession(dataCallback, null)
    }
}
