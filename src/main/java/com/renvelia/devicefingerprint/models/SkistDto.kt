package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Raw Skist flag, whose null enabled becomes false in the mapper.
 */
@Keep
class SkistDto(val enabled: Boolean?)
