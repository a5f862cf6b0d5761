/*
 * Carries a single non-null enabled flag, which FeatureFlags defaults to false.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal class Imldth(
    val enabled: Boolean
)
