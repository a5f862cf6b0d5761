package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an item may be built partly filled.
 */
data class ReturnRequestItemDto(
    @b_2("orderitem_id")
    val orderItemId: String? = null,
    @b_2("product_id")
    val productId: String? = null,
    @b_2("quantity")
    val quantity: Int? = null,
    @b_2("reason_id")
    val reasonId: Int? = null,
    @b_2("subreason_id")
    val subReasonId: Int? = null,
    @b_2("description")
    val description: String? = null,
)
