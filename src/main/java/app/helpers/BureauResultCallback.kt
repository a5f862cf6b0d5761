package app.helpers

import com.renvelia.devicefingerprint.models.ErrorResponse
import com.renvelia.devicefingerprint.models.SubmitResponse
import com.renvelia.devicefingerprint.tools.DataCallback

/**
 * Receives the outcome of a Bureau device fingerprint submission and records its event id.
 * A successful result marks the submission as done.
 */
class BureauResultCallback : DataCallback {
    override fun onError(errorMessage: ErrorResponse) {
        // An error still records its event id so the outcome can be traced, but leaves submitted
        // false, so a later call submits again.
        BureauFingerprint.lastEventId = errorMessage.eventId
        errorMessage.message
        errorMessage.errorCode
        errorMessage.eventId
    }

    override fun onResult(message: SubmitResponse) {
        // Once set, submitUserId never submits again in this process.
        BureauFingerprint.submitted = true
        BureauFingerprint.lastEventId = message.eventId
        message.eventId
        message.message
    }

}
