package com.renvelia.devicefingerprint

import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

/**
 * Coroutine body that reports a throwable to the SDK analytics as an error.
 */
internal class ErrorLogCoroutine(
    val client: DeviceFingerprintSdk
)
{
    fun run(error: Throwable)
    {
        // The error goes to analytics under a fixed event name and is not rethrown.
        client.analytics.logError(`Deobfuscator$devicefingerprint$Release`.getString(-76556854388952L), error)
    }
}
