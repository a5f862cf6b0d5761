/*
 * Wraps a non-null string list as packageList, kept from minification by @Keep.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
class Packages(val packageList: List<String>)
