/*
 * Parsed create-return reply holding a request summary and a list of service request details.
 * toCreateRequestResponse converts both into domain types.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.CreateReturnResponse
import com.google.gson.annotations.SerializedName

data class CreateReturnResponseDto(
    @SerializedName("request_summary")
    val returnSummary: ReturnSummaryDto? = null,
    @SerializedName("sr_details")
    val srDetailsDto: List<SrDetailsDto>? = null
) {

    /**
     * A null summary or list stays null rather than becoming empty, and list order is kept. The
     * constructor takes details first, then the summary.
     */
    fun toCreateRequestResponse(): CreateReturnResponse {
        val returnSummary = returnSummary?.toReturnSummary()
        val srDetails = srDetailsDto?.map { it.toSrDetails() }
        return CreateReturnResponse(srDetails, returnSummary)
    }
}
