package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * Text and productImages both default to null when not passed.
 */
data class FreeGiftDto(
    @b_2("text")
    val text: String? = null,
    @b_2("productImages")
    val productImages: List<String>? = null
)
