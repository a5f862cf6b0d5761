package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Flag paired with a string list M; both fields are required, and the mapper supplies defaults for
 * them.
 */
@Keep
class Spr(val _m: M, val enabled: Boolean)
