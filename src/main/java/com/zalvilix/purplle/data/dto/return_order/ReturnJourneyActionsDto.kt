/*
 * Carries the check_status_url value read by Gson and passes it unchanged into the domain
 * ReturnJourneyButtonActions, null when absent.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyButtonActions

import com.google.gson.annotations.SerializedName

data class ReturnJourneyActionsDto(
    @SerializedName("check_status_url") val checkStatusUrl: String? = null
) {
    fun toReturnJourneyActions() = ReturnJourneyButtonActions(
        checkStatusUrl = checkStatusUrl
    )
}
