/*
 * Bundles the pickup details, bank details, returned items and refund totals of a return summary.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.zalvilix.purplle.domain.models.bank_details.BankDetails

/**
 * Unlike the other fields, returnItemDetails defaults to an empty list and hasDefaultBankDetails
 * to false. Here srIds are Long, while ReturnSummaryRequest sends them as String.
 */
data class ReturnSummaryResponse(
    val pickupDetails: PickupDetails? = null,
    val bankDetails: BankDetails? = null,
    val returnItemDetails: List<ReturnSummaryItem>? = emptyList(),
    val hasDefaultBankDetails: Boolean? = false,
    val orderType: String? = null,
    val paymentSource: String? = null,
    val bankDetailCount: Int? = null,
    val totalRefundAmount: Number? = null,
    val srIds: List<Long>? = null
)
