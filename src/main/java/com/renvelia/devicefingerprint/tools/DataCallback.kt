package com.renvelia.devicefingerprint.tools

import com.renvelia.devicefingerprint.models.ErrorResponse
import com.renvelia.devicefingerprint.models.SubmitResponse

/** Receives the outcome of a device data submission: [onResult] on success, [onError] on failure. */
interface DataCallback {
    fun onError(errorMessage: ErrorResponse)

    fun onResult(message: SubmitResponse)
}
