/*
 * Holds one returned line item in a return summary, with nullable fields that all default to null.
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * Reason, subReason and description are lists, so one item can carry several entries of each.
 */
data class ReturnSummaryItem(
    val srId: Long? = null,
    val orderItemId: Long? = null,
    val productId: Long? = null,
    val productName: String? = null,
    val thumbnailUrl: String? = null,
    val quantity: Int? = null,
    val refundAmount: Number? = null,
    val reason: List<String>? = null,
    val subReason: List<String>? = null,
    val description: List<String>? = null
)
