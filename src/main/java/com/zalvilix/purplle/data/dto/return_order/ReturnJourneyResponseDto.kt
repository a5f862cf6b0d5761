package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse

import com.google.gson.annotations.SerializedName as b_2

data class ReturnJourneyResponseDto(
    @b_2("sr_id") val srId: Long? = null,
    @b_2("order_id") val orderId: Long? = null,
    @b_2("status") val status: String? = null,
    @b_2("submitted_on") val submittedOn: String? = null,
    @b_2("journey") val journey: List<ReturnJourneyStepDto>? = null,
    @b_2("actions") val actions: ReturnJourneyActionsDto? = null
) {
    /**
     * A missing journey stays null rather than becoming an empty list. A present but empty array
     * maps to an empty list. Missing actions stay null.
     */
    fun toReturnJourneyResponse() = ReturnJourneyResponse(
        srId = srId,
        orderId = orderId,
        status = status,
        submittedOn = submittedOn,
        journey = journey?.map { it.toReturnJourneyStep() },
        actions = actions?.toReturnJourneyActions()
    )
}
