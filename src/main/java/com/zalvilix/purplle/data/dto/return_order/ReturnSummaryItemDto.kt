/*
 * Carries one returned order item as read from snake_case JSON and turns it into the domain
 * ReturnSummaryItem, passing scalars, including the Number refund amount, through unchanged.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem
import com.google.gson.annotations.SerializedName

data class ReturnSummaryItemDto(
    @SerializedName("orderitem_id") val orderItemId: Long? = null,
    @SerializedName("product_id") val productId: Long? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("refund_amount") val refundAmount: Number? = null,
    @SerializedName("reason") val reason: List<String>? = emptyList(),
    @SerializedName("subreason") val subReason: List<String>? = null,
    @SerializedName("description") val description: List<String>? = null
) {
    /**
     * Each list is copied into a new mutable list, so changes on the domain side never reach this
     * DTO; a null list stays null rather than becoming empty.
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
