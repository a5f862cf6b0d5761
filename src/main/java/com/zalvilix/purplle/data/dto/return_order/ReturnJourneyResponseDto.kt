/*
 * Top-level return journey payload parsed by Gson. toReturnJourneyResponse builds the domain
 * response and hands each journey step and the actions object to their own DTO mappers.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse

import com.google.gson.annotations.SerializedName

data class ReturnJourneyResponseDto(
    @SerializedName("sr_id") val srId: Long? = null,
    @SerializedName("order_id") val orderId: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("submitted_on") val submittedOn: String? = null,
    @SerializedName("journey") val journey: List<ReturnJourneyStepDto>? = null,
    @SerializedName("actions") val actions: ReturnJourneyActionsDto? = null
) {
    fun toReturnJourneyResponse() = ReturnJourneyResponse(
        srId = srId,
        orderId = orderId,
        status = status,
        submittedOn = submittedOn,
        journey = journey?.map { it.toReturnJourneyStep() },
        actions = actions?.toReturnJourneyActions()
    )
}
