/*
 * Parses amount_paid, eligible_refund and item_discount into nullable Number fields and passes
 * them unchanged to the domain ToolTipDetails.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ToolTipDetails

import com.google.gson.annotations.SerializedName

data class ToolTipDetailsDto(
    @SerializedName("amount_paid") val amountPaid: Number?,
    @SerializedName("eligible_refund") val eligibleRefund: Number?,
    @SerializedName("item_discount") val itemDiscount: Number?
){
    /**
     * No rounding or type conversion happens here, and nulls pass through.
     */
    fun toToolTipDetails() : ToolTipDetails{
        return ToolTipDetails(amountPaid = amountPaid, eligibleRefund = eligibleRefund, itemDiscount = itemDiscount)
    }
}
