package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The amount is a Number, so it may be integral or fractional.
 */
data class ReturnRefundDetailsDto(
    @JsonKey(value = "eligible_refund_amount") val eligibleRefundAmount: Number? = null,
    @JsonKey(value = "tool_tip_details") val toolTipDetails: ToolTipDetailsDto? = null
)
