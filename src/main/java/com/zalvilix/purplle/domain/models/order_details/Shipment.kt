/*
 * Groups a shipment's title, status and items; items default to an empty list but may still be
 * null.
 */
package com.zalvilix.purplle.domain.models.order_details

data class Shipment(
    val shipmentTitle: String? = null,
    val shipmentStatus: String? = null,
    val shipmentItems: List<ShipmentItem>? = emptyList()
)
