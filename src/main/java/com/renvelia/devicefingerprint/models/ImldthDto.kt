/*
 * Nullable counterpart of Imldth, where a missing enabled value is null.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal class ImldthDto(
    val enabled: Boolean?,
)
