/*
 * Gson target for a JSON object whose offers array fills cymeViaOfferDto.
 */
package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

data class CymeViaDto(
    @SerializedName("offers") val cymeViaOfferDto: List<CymeViaOfferDto>?,
    @SerializedName("title") val title: String?,
)
