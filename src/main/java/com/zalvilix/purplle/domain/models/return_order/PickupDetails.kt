/*
 * Holds the customer name and address for a return pickup.
 */
package com.zalvilix.purplle.domain.models.return_order

data class PickupDetails(
    val customerName: String? = null,
    val pickupAddress: String? = null
)
