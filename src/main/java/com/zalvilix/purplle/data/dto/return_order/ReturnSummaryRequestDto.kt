/*
 * Request body for a return summary, naming the order, the chosen sr ids as strings, the return
 * type and refund details, written under snake_case JSON keys.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class ReturnSummaryRequestDto(
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("sr_ids") val srIds: List<String>? = null,
    @SerializedName("return_type") val returnType: String? = null,
    @SerializedName("return_refund_details") val returnRefundDetails: RefundReturnDetailsDto? = null
)
