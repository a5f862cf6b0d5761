/*
 * Holds a nullable order id, note and ReturnShipment list; any may be omitted.
 */
package com.zalvilix.purplle.domain.models.return_order

data class EligibilityCheckResponse(
    val orderId: Long? = null,
    val note: String? = null,
    val shipmentsDetails: List<ReturnShipment>? = null
)
