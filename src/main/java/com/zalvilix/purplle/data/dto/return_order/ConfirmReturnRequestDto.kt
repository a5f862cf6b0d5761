/*
 * Request body for confirming a return. Gson writes the order id, chosen service request ids,
 * return type and refund details under snake_case keys, and every field defaults to null.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class ConfirmReturnRequestDto(
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("sr_ids")
    val srIds: List<String>? = null,
    @SerializedName("return_type")
    val returnType: String? = null,
    @SerializedName("return_refund_details")
    val returnRefundDetails: RefundReturnDetailsDto? = null
)
