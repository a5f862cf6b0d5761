package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Holds a flag whose enabled value the mapper sets to false when it or ScDto is missing.
 */
@Keep
class Sc(val enabled: Boolean)
