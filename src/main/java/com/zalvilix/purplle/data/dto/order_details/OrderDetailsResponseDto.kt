/*
 * Top-level Gson model of the order details reply, linking shipments, user info and tax details.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName
import com.zalvilix.purplle.data.dto.gst.GstInDto

data class OrderDetailsResponseDto(
        @SerializedName("shipment_details") val shipmentDetailsDto: ShipmentDetailsDto? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("x_id") val xId: String? = null,
        @SerializedName("gst_details") val gstDetails: GstInDto? = null
)
