package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.SuspiciousSignalCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCheckMode
import kotlinx.coroutines.CoroutineScope

/**
 * Risk monitoring as a coroutine body: keeps the callback and starts the connectivity watcher's
 * checks in the given mode, every [frequency] ms in continuous mode.
 */
internal class SuspiciousSignalCheckJob(
    private val sdk: DeviceFingerprintSdk,
    private val callback: SuspiciousSignalCallback,
    private val webHookUrl: String?,
    private val checkMode: SuspiciousSignalCheckMode,
    private val frequency: Long,
    private val metaInfo: Map<String, String>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sdk.suspiciousSignalCallback = callback
        metaInfo?.let { sdk.deviceDataHolder.setClientMetaInfo(it) }
        sdk.monitor.startChecks(checkMode, frequency)
    }
}
