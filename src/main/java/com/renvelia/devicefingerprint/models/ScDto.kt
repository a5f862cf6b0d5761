package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Raw Sc flag, whose null enabled becomes false in the mapper.
 */
@Keep
class ScDto(val enabled: Boolean?)
