package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable with a null default, so a response missing any key still decodes.
 */
data class ReturnProductDto(
    @JsonKey(value = "product_id") val productId: Long? = null,
    @JsonKey(value = "orderitem_id") val orderItemId: Long? = null,
    @JsonKey(value = "product_name") val productName : String? = null,
    @JsonKey(value = "eligible_quantity") val eligibleQuantity : Int? = null,
    @JsonKey(value = "image_app_url") val imageAppUrl : String? = null,
    @JsonKey(value = "is_eligible") val isEligible : Boolean? = null,
    @JsonKey(value = "previously_returned_quantity") val previouslyReturnedQuantity : Int? = null,
    @JsonKey(value = "quantity_ordered") val quantityOrdered : Int? = null,
    @JsonKey(value = "return_refund_details") val returnRefundDetailsDto: ReturnRefundDetailsDto? = null,
)  {
    /**
     * Absent eligibility defaults to false and absent quantity to 0, so missing data reads as not
     * returnable. Refund amount and tooltip stay null without refund details.
     */
    fun toReturnShipmentItem(): ReturnShipmentItem {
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
