/*
 * Gson model of one delivery-estimate group within a shipment.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class EddDto(
        @SerializedName("products") val productsDto: List<OrderProductDto>? = null,
        @SerializedName("shipment_text") val shipmentText: String? = null,
        @SerializedName("title") val title: String? = null
)
