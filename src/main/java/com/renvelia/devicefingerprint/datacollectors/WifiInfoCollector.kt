/*
 * Implements DeviceInfoProvider by mapping its methods onto Wi-Fi details: getName gives the
 * BSSID, getVersion the RSSI, getSerial the SSID and getModel the MAC address. Connection info is
 * read once at construction and reused, except by getModel, which queries the manager again.
 * Failures are logged and replaced by an empty string or -1.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.renvelia.devicefingerprint.tools.ErrorLogger

class WifiInfoCollector(context: Context) : DeviceInfoProvider {

    val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * This is null when reading connection info failed, and then getName and getSerial return an
     * empty string and getVersion returns -1.
     */
    val wifiInfo: WifiInfo?

    init {
        wifiInfo = try {
            wifiManager.connectionInfo
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            null
        }
    }

    override fun getName(): String {
        val bssid = try {
            wifiInfo?.bssid
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            return ""
        }
        return bssid ?: ""
    }

    override fun getVersion(): Int =
        try {
            // -1 stands in for both a null wifiInfo and a failed read.
            wifiInfo?.rssi ?: -1
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            -1
        }

    override fun getSerial(): String {
        val ssid = try {
            wifiInfo?.ssid
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            return ""
        }
        return ssid ?: ""
    }

    override fun getModel(): String =
        try {
            // Assigning to a non-null String makes a null address throw, which the catch below
            // turns into an empty string.
            val macAddress: String = wifiManager.connectionInfo.macAddress
            macAddress
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            ""
        }
}
