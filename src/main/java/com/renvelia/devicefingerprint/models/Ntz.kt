/*
 * Holds a flag whose enabled value the mapper sets to false when it or its DTO is missing.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class Ntz(val enabled: Boolean)
