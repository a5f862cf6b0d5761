/*
 * Groups the confirmed srIds, an estimated refund date and a tracking number; every field defaults
 * to null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ConfirmationDetails(
    val confirmedSrIds: List<Long>? = null,
    val estimatedRefundDate: String? = null,
    val trackingNumber: String? = null
)
