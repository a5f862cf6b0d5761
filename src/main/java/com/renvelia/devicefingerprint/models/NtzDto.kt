/*
 * Raw Ntz flag, whose null enabled the mapper turns into false.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class NtzDto(val enabled: Boolean?)
