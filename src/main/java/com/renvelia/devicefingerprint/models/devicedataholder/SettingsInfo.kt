/*
 * Mutable settings snapshot: constructor fields plus flags assigned afterwards, all null until
 * collected so unknown differs from false.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

/** Extended by [MaxSettingsInfo]. */
open class SettingsInfo(
    var timeZone_: String? = null,
    var deviceName_: String? = null,
    var autoTimeEnabled_: Boolean? = null,
    var screenTimeout_: String? = null,
    var locale_: String? = null
) {
    var accessibilityEnabled_: Boolean? = null
    var adbEnabled_: Boolean? = null
    var adbConnected: Boolean? = null
    var developmentSettingsEnabled_: Boolean? = null
    var httpProxy_: String? = null
}
