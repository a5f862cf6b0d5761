/*
 * Holds a product's image address for mobile, as read by Gson.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class ImagesDto(
        @SerializedName("mobile") val mobile: String? = null
)
