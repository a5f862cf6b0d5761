/*
 * Groups two headline texts, a benefits list and an optional nested FreeGiftDto, all read from
 * camelCase JSON keys.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class EliteBenefitsStripDto(
    @SerializedName("primaryText1")
    val primaryText1: String? = null,
    @SerializedName("primaryText2")
    val primaryText2: String? = null,
    @SerializedName("benefits")
    val benefits: List<String>? = emptyList(),
    @SerializedName("freeGifts")
    val freeGifts: FreeGiftDto? = null
)
