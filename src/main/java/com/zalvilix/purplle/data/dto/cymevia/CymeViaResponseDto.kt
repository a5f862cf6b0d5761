package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * The steal-deal answer of the cart's cymeVia api_url: the offers and the cart's x_id.
 */
data class CymeViaResponseDto(
    @SerializedName("data") val cymeViaDto: CymeViaDto?,
    @SerializedName("x_id") val xId: String?
)
