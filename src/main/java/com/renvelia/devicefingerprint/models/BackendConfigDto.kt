/*
 * Holds backend configuration fields, each nullable so that an absent value is null.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal class BackendConfigDto(
    val configExpirySeconds: Int?,
    val featureFlags: FeatureFlagsDto?,
)
