/*
 * Gson model of the shipment block: an action button plus its delivery-estimate groups.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class ShipmentsDto(
        @SerializedName("btn_deeplink") val btnDeeplink: String? = null,
        @SerializedName("btn_text") val btnText: String? = null,
        @SerializedName("edd_deatils") val eddDetailsDto: List<EddDto>? = null
)
