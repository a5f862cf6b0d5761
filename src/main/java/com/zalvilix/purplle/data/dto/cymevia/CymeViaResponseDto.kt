package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName as b_2

/**
 * The steal-deal answer of the cart's cymeVia api_url: the offers and the cart's x_id.
 */
data class CymeViaResponseDto(
    @b_2("data") val cymeViaDto: CymeViaDto?,
    @b_2("x_id") val xId: String?
)
