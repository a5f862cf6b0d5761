/*
 * Gson model of one product in a delivery group: its name and images.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class OrderProductDto(
        @SerializedName("images") val imagesDto: ImagesDto? = null,
        @SerializedName("name") val name: String? = null
)
