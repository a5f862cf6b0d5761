package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Raw Sa data; the mapper turns a null enabled into false and a null _m into an empty M.
 */
@Keep
class SaDto(val enabled: Boolean?, val _m: MDto?)
