/*
 * Reads a string from a Bundle, returning null when the key is absent.
 */
package app.helpers

import android.os.Bundle

fun Bundle.getStringOrNull(key: String): String? =
    if (containsKey(key)) getString(key) else null
