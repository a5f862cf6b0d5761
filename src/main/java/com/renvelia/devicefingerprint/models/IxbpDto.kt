/*
 * Data class with a nullable enabled flag, compared by value in equals.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal data class IxbpDto(
    val enabled: Boolean?
)
