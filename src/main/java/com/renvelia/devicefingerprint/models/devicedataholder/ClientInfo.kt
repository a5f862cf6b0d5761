/*
 * Mutable holder for client app package, version and name, each empty by default; as a plain class
 * it compares by identity.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class ClientInfo(
    var clientAppPackage: String = "",
    var clientAppVersion: String = "",
    var clientAppName: String = ""
)
