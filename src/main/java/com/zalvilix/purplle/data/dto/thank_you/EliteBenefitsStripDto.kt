package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * Benefits defaults to an empty list; every other field defaults to null.
 */
data class EliteBenefitsStripDto(
    @b_2("primaryText1")
    val primaryText1: String? = null,
    @b_2("primaryText2")
    val primaryText2: String? = null,
    @b_2("benefits")
    val benefits: List<String>? = emptyList(),
    @b_2("freeGifts")
    val freeGifts: FreeGiftDto? = null
)
