package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * Represents the error response from the backend.
 */
@Keep
class ErrorResponse(
    var message: String,
    var errorCode: String,
    var eventId: String
)
