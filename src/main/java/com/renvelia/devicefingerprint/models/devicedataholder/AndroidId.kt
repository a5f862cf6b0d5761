/*
 * Holds the Android ID as a mutable nullable string, null until set.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class AndroidId(var androidId_: String? = null)
