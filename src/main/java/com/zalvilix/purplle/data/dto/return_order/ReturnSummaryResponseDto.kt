/*
 * Holds the server's return-summary reply and converts it into the domain ReturnSummaryResponse.
 * The reply covers pickup details, bank details, per-item refunds and totals.
 * toReturnSummaryResponse hands each nested part to that DTO's own mapper and maps every item
 * through toReturnSummaryItem. Safe calls keep an absent section as a null field, not an empty
 * one.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsDto
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryResponse
import com.google.gson.annotations.SerializedName

/**
 * srIds here reads the singular sr_id key as Long values, while the request sends sr_ids as
 * strings, so the two differ in both key and type.
 */
data class ReturnSummaryResponseDto(
    @SerializedName("pickup_details") val pickupDetails: PickupDetailsDto? = null,
    @SerializedName("bank_details") val bankDetails: BankDetailsDto? = null,
    @SerializedName("return_item_details") val returnItemDetails: List<ReturnSummaryItemDto>? = null,
    @SerializedName("has_default_bank_detail") val hasBankDetails: Boolean? = null,
    @SerializedName("bank_detail_count") val bankDetailCount: Int? = null,
    @SerializedName("order_type") val orderType: String? = null,
    @SerializedName("payment_source") val paymentSource: String? = null,
    @SerializedName("total_refund_amount") val totalRefundAmount: Number? = null,
    @SerializedName("sr_id") val srIds: List<Long>? = null
) {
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
