/*
 * Reads the confirm-return reply, taking the "journey_sr_id" key into srId. The reply is then
 * copied into the domain ConfirmReturnResponse.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ConfirmReturnResponse
import com.google.gson.annotations.SerializedName

data class ConfirmReturnResponseDto(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("journey_sr_id")
    val srId: Long? = null
) {
    /**
     * Both fields pass through unchanged, so a key missing from the reply stays null.
     */
    fun toConfirmReturnResponse(): ConfirmReturnResponse {
        return ConfirmReturnResponse(message = message, srId = srId)
    }
}
