/*
 * Holds a Wi-Fi network's SSID, BSSID and RSSI; RSSI defaults to -1.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class WifiInfoParameters (
        val SSID: String = "",
        val BSSID: String = "",
        val RSSI: Int=-1)
