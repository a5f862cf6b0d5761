/*
 * Holds an optional gift text and a nullable list of product image strings.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class FreeGiftDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("productImages")
    val productImages: List<String>? = null
)
