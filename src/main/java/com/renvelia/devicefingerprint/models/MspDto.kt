/*
 * Raw Msp flag, whose null enabled maps to true, unlike the other flags.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class MspDto(val enabled: Boolean?)
