/*
 * Describes one shipped item by image URL, name and id, each null by default.
 */
package com.zalvilix.purplle.domain.models.order_details

data class ShipmentItem(
    val imageUrl: String? = null,
    val name: String? = null,
    val id: String? = null
)
