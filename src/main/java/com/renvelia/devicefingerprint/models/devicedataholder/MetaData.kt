/*
 * Mutable holder: both flags default to false, and clientInfo defaults to a fresh ClientInfo
 * instance.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class MetaData(
    var gpsEnabled: Boolean=false,
    var networkEnabled: Boolean=false,
    var clientInfo: ClientInfo = ClientInfo()
)
