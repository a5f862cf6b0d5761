package com.renvelia.devicefingerprint.usecases

import com.renvelia.devicefingerprint.DeviceFingerprintSdk

/** Reads the ids of the SDK's current session. */
class SessionUseCases {
    fun sessionId(): String = DeviceFingerprintSdk.sessionState.sessionId
}
