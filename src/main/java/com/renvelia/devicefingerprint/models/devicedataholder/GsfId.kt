/*
 * Holds the GSF id as a mutable nullable string, null until set.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class GsfId(var gsfId_: String? = null)
