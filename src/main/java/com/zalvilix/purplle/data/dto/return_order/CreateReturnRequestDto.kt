/*
 * Request body for creating a return: the order id plus the list of items to return.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class CreateReturnRequestDto(
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("return_items")
    val returnItems: List<ReturnRequestItemDto>? = null
)
