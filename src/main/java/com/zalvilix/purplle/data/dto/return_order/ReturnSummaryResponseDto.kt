package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsDto
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryResponse
import com.google.gson.annotations.SerializedName as b_2

data class ReturnSummaryResponseDto(
    @b_2("pickup_details") val pickupDetails: PickupDetailsDto? = null,
    @b_2("bank_details") val bankDetails: BankDetailsDto? = null,
    @b_2("return_item_details") val returnItemDetails: List<ReturnSummaryItemDto>? = null,
    @b_2("has_default_bank_detail") val hasBankDetails: Boolean? = null,
    @b_2("bank_detail_count") val bankDetailCount: Int? = null,
    @b_2("order_type") val orderType: String? = null,
    @b_2("payment_source") val paymentSource: String? = null,
    @b_2("total_refund_amount") val totalRefundAmount: Number? = null,
    @b_2("sr_id") val srIds: List<Long>? = null
) {
    /**
     * Nested DTOs convert only when present, so a null section stays null; item order is kept.
     */
    fun toReturnSummaryResponse(): ReturnSummaryResponse {
        // The has_default_bank_detail flag becomes hasDefaultBankDetails; other fields pass through
        // unchanged, including the Number refund total.
        return ReturnSummaryResponse(
            pickupDetails = pickupDetails?.toPickupDetails(),
            bankDetails = bankDetails?.toBankDetails(),
            returnItemDetails = returnItemDetails?.map { it.toReturnSummaryItem() },
            hasDefaultBankDetails = hasBankDetails,
            orderType = orderType,
            paymentSource = paymentSource,
            bankDetailCount = bankDetailCount,
            totalRefundAmount = totalRefundAmount,
            srIds = srIds
        )
    }
}
