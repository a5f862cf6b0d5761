package com.renvelia.devicefingerprint

import kotlinx.coroutines.CoroutineScope

/**
 * Started from the SDK constructor; asks the config repository to refresh the config.
 */
internal class ConfigFetchLambda(private val sdk: DeviceFingerprintSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as the SDK's launchedJob; loadConfigAndCollect joins that job before reading the
        // config.
        sdk.apiService.ensureFreshConfig()
    }
}
