/*
 * Wraps the sr_details entries from JSON and converts them into a ReturnSummary by mapping each
 * entry through toSrDetails.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnSummary
import com.google.gson.annotations.SerializedName

data class ReturnSummaryDto(
    @SerializedName("sr_details")
    val srDetails: List<SrDetailsDto>? = null,
) {

    /**
     * A missing sr_details list passes through as null, not as an empty list.
     */
    fun toReturnSummary(): ReturnSummary {
        return ReturnSummary(
            srDetails?.map { it.toSrDetails() },
        )
    }
}
