/*
 * Describes one item of a return request as JSON fields, each bound by @SerializedName to a
 * snake_case key and nullable with a null default, so any key may be absent.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class ReturnRequestItemDto(
    @SerializedName("orderitem_id")
    val orderItemId: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("reason_id")
    val reasonId: Int? = null,
    @SerializedName("subreason_id")
    val subReasonId: Int? = null,
    @SerializedName("description")
    val description: String? = null,
)
