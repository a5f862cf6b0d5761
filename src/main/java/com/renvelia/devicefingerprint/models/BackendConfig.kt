package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * * Represents the response data for the Backend configuration.
 */
@Keep
internal class BackendConfig(
    val epochExpiryTimeSeconds: Long = -1L,
    val source: String = "default",
    val configExpirySeconds: Int = 0,
    val featureFlags: FeatureFlags = BackendConfigMapper.defaultFlags
)
