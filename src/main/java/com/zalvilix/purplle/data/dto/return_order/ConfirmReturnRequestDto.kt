package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an instance can be built without arguments.
 */
data class ConfirmReturnRequestDto(
    @b_2("order_id")
    val orderId: String? = null,
    @b_2("sr_ids")
    val srIds: List<String>? = null,
    @b_2("return_type")
    val returnType: String? = null,
    @b_2("return_refund_details")
    val returnRefundDetails: RefundReturnDetailsDto? = null
)
