/*
 * Nullable form of M, whose null c the mapper turns into an empty list.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class MDto(val c: List<String>?)
