/*
 * Mutable network snapshot: each field except networkType is nullable and starts as null, while
 * networkType is non-null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class NetworkInfo(
    var ethernetMACAddress_: String?=null,
    var iPV4_: String?=null,
    var iPV6_: String?=null,
    var isVpnConnected_: Boolean?=null,
    var wifiMacAddress_: String?=null,
    var isWifiConnected_: Boolean?=null,
    var isCellularConnected_: Boolean?=null,
    var networkType: String = ""
)
