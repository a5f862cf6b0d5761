/*
 * Holds the non-null string list c, copied from MDto or left empty.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class M(val c: List<String>)
