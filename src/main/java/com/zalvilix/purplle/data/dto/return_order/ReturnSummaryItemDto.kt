package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is optional; only reason defaults to an empty list rather than null when left out at
 * construction.
 */
data class ReturnSummaryItemDto(
    @b_2("orderitem_id") val orderItemId: Long? = null,
    @b_2("product_id") val productId: Long? = null,
    @b_2("product_name") val productName: String? = null,
    @b_2("thumbnail_url") val thumbnailUrl: String? = null,
    @b_2("quantity") val quantity: Int? = null,
    @b_2("refund_amount") val refundAmount: Number? = null,
    @b_2("reason") val reason: List<String>? = emptyList(),
    @b_2("subreason") val subReason: List<String>? = null,
    @b_2("description") val description: List<String>? = null
) {
    /**
     * Each list is copied with toMutableList, so the domain model never shares the DTO's lists; a
     * null list stays null.
     */
    fun toReturnSummaryItem(): ReturnSummaryItem {
        return ReturnSummaryItem(
            orderItemId = orderItemId,
            productId = productId,
            productName = productName,
            thumbnailUrl = thumbnailUrl,
            quantity = quantity,
            refundAmount = refundAmount,
            reason = reason?.toMutableList(),
            subReason = subReason?.toMutableList(),
            description = description?.toMutableList()
        )
    }
}
