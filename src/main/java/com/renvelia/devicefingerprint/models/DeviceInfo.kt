package com.renvelia.devicefingerprint.models

/** The SDK's session state: ids of the current session and what the host app set on it. */
class DeviceInfo {
    var transactionId: String = ""
    var generatedTransactionId: String = ""
    var userId: String = ""
    var appName: String = ""
    var sessionId: String = ""
    var eventId: String = ""
    var flow: String = ""
    var debugLogging: Boolean = false
}
