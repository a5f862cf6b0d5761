/*
 * Holds the user agent string, null until set.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class WebInfo(var userAgent_: String? = null)
