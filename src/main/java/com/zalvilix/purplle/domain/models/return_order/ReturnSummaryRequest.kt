/*
 * Carries the order id and the sr ids whose return summary is requested.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnSummaryRequest(
    val orderId: String? = null,
    val srIds: List<String>? = null
)
