package com.renvelia.devicefingerprint.data.remote

/** The backend's answer to a local-signals submission. */
class LocalSignalsResponse(val message: String? = null)
