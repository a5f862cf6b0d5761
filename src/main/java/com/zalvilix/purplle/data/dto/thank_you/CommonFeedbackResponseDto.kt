/*
 * Gson fills message from the JSON key message, and toCommonFeedbackResponse copies it, null
 * included, into the domain CommonFeedbackResponse.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackResponse
import com.google.gson.annotations.SerializedName

data class CommonFeedbackResponseDto(
    @SerializedName("message")
    val message: String? = null
) {
    fun toCommonFeedbackResponse(): CommonFeedbackResponse {
        return CommonFeedbackResponse(
            message = message
        )
    }
}
