/*
 * Reports networking from three sources: the JVM's interfaces that are up, the connectivity
 * manager's capabilities for the active network, and the telephony manager's SIM details.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.NetworkInterface

/** Network interfaces, the active transport and the SIM operator. */
class NetworkInfoCollector(val context: Context) {
    /**
     * Declared as a getter, so the system service lookup runs again on every read.
     */
    private val connectivity get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A null interface enumeration gives an empty list.
     */
    fun getNetworkInterfaceNames(): List<String> =
        NetworkInterface.getNetworkInterfaces()?.toList()?.filter { it.isUp }?.map { it.name } ?: emptyList()

    /**
     * Any failure, or having no active network, reads as no VPN.
     */
    fun isVpnActive(): Boolean = runCatching {
        connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }.getOrDefault(false)

    /** WIFI, CELLULAR, ETHERNET, VPN, NONE or OTHER. */
    fun getNetworkType(): String {
        // No active network, or a failed lookup, gives NONE.
        val capabilities = runCatching { connectivity.getNetworkCapabilities(connectivity.activeNetwork) }.getOrNull()
            ?: return "NONE"
        // The order of checks sets priority: a VPN running over Wi-Fi reports VPN because VPN is
        // checked first, while a plain Wi-Fi network reports WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    companion object {
        /** The SIM operator's name and country. */
        fun getSimOperatorInfo(context: Context): Pair<String?, String?> {
            // Without a telephony service, both values are null.
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                ?: return Pair(null, null)
            return Pair(telephony.simOperatorName, telephony.simCountryIso)
        }
    }
}
