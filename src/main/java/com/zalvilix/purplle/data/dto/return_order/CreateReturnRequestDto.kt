package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null when the caller does not supply them.
 */
data class CreateReturnRequestDto(
    @b_2("order_id")
    val orderId: String? = null,
    @b_2("return_items")
    val returnItems: List<ReturnRequestItemDto>? = null
)
