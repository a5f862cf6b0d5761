package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Flag paired with a string list; enabled defaults to false when it is omitted.
 */
@Keep
class Sa(val enabled: Boolean = false, val _m: M)
