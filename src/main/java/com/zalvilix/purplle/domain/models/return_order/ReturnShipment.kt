/*
 * Groups a return shipment's id, product count and item list, all nullable.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnShipment(
    val id: Long? = null,
    val totalProducts: Int? = null,
    val products: List<ReturnShipmentItem>? = emptyList()
)
