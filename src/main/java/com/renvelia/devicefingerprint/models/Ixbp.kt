/*
 * Data class holding one enabled flag, so equality compares that value.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal data class Ixbp(
    val enabled: Boolean
)
