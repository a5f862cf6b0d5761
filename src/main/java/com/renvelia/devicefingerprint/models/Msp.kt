/*
 * Holds a flag whose enabled value the mapper sets to true when it is missing.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class Msp(val enabled: Boolean)
