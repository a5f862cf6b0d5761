package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only productsDto and totalProductCount lack defaults, so callers must pass them.
 */
data class ReturnShipmentDto(
    @b_2("shipment_id")
    val shipmentId: Long? = null,
    @b_2("eligible_product_count")
    val eligibleProductCount: Int? = null,
    @b_2("products")
    val productsDto: List<ReturnProductDto>?,
    @b_2("total_product_count")
    val totalProductCount: Int?,
) {

    fun toReturnShipment(): ReturnShipment {
        // A null productsDto yields null products, not an empty list.
        return ReturnShipment(
            id = shipmentId,
            totalProducts = totalProductCount,
            products = productsDto?.map { it.toReturnShipmentItem() },
        )
    }
}
