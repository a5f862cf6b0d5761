package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Raw Spr data; a null _m, c or enabled becomes an empty list or false.
 */
@Keep
class SprDto(val _m: MDto?, val enabled: Boolean?)
