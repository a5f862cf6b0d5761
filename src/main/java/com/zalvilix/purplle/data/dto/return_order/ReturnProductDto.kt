/*
 * Holds one returnable product as Gson reads it from JSON under the snake_case keys, and converts
 * it to the domain ReturnShipmentItem. The refund amount and tool-tip details for that item come
 * from the nested refund DTO.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null instead of failing.
 */
data class ReturnProductDto(
    @SerializedName(value = "product_id") val productId: Long? = null,
    @SerializedName(value = "orderitem_id") val orderItemId: Long? = null,
    @SerializedName(value = "product_name") val productName : String? = null,
    @SerializedName(value = "eligible_quantity") val eligibleQuantity : Int? = null,
    @SerializedName(value = "image_app_url") val imageAppUrl : String? = null,
    @SerializedName(value = "is_eligible") val isEligible : Boolean? = null,
    @SerializedName(value = "previously_returned_quantity") val previouslyReturnedQuantity : Int? = null,
    @SerializedName(value = "quantity_ordered") val quantityOrdered : Int? = null,
    @SerializedName(value = "return_refund_details") val returnRefundDetailsDto: ReturnRefundDetailsDto? = null,
)  {
    fun toReturnShipmentItem(): ReturnShipmentItem {
        // Only eligibility and eligible quantity get fallbacks, false and 0. A missing
        // return_refund_details block makes both refundAmount and tootTipDetails null. Ordered and
        // previously returned quantities are not passed on.
        return ReturnShipmentItem(
            id = this.productId,
            orderItemId = this.orderItemId,
            name = this.productName,
            imageUrl = this.imageAppUrl,
            isEligible = this.isEligible ?: false,
            refundAmount = this.returnRefundDetailsDto?.eligibleRefundAmount,
            eligibleQuantity = this.eligibleQuantity ?: 0,
            tootTipDetails = this.returnRefundDetailsDto?.toolTipDetails?.toToolTipDetails()
        )
    }
}
