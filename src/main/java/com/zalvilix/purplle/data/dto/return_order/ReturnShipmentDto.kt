/*
 * Holds one shipment's returnable products as parsed from JSON and converts it into the domain
 * ReturnShipment, turning each product into a shipment item through that product's own converter.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import com.google.gson.annotations.SerializedName

data class ReturnShipmentDto(
    @SerializedName("shipment_id")
    val shipmentId: Long? = null,
    @SerializedName("eligible_product_count")
    val eligibleProductCount: Int? = null,
    @SerializedName("products")
    val productsDto: List<ReturnProductDto>?,
    @SerializedName("total_product_count")
    val totalProductCount: Int?,
) {

    /**
     * Copies only the id, the total count and the products. eligibleProductCount is not passed on,
     * and a null product list stays null rather than becoming empty.
     */
    fun toReturnShipment(): ReturnShipment {
        return ReturnShipment(
            id = shipmentId,
            totalProducts = totalProductCount,
            products = productsDto?.map { it.toReturnShipmentItem() },
        )
    }
}
