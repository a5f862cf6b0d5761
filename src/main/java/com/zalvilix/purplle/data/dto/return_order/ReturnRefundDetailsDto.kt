/*
 * Carries the refund amount and the tool-tip block nested under a returned product. The amount is
 * typed as Number so integer and decimal JSON values both parse.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class ReturnRefundDetailsDto(
    @SerializedName(value = "eligible_refund_amount") val eligibleRefundAmount: Number? = null,
    @SerializedName(value = "tool_tip_details") val toolTipDetails: ToolTipDetailsDto? = null
)
