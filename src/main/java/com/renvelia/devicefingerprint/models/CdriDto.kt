package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * * Backend flag to control the execution of the CDRI workflows.
 * [enabled]: Whether the workflow should be enabled or not.
 */
@Keep
internal class CdriDto(
    val enabled: Boolean?,
)
