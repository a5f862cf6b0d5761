/*
 * Groups the shipment block and the customer's contact block of an order reply.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class ShipmentDetailsDto(
        @SerializedName("shipments") val shipmentsDto: ShipmentsDto? = null,
        @SerializedName("user_info") val userInfoDto: UserInfoDto? = null
)
