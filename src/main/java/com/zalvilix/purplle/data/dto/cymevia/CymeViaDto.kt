package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable. The offers list may be null as well as empty.
 */
data class CymeViaDto(
    @b_2("offers") val cymeViaOfferDto: List<CymeViaOfferDto>?,
    @b_2("title") val title: String?,
)
