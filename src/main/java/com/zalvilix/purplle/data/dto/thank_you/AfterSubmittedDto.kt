/*
 * Gson maps the JSON keys primary_text, secondry_text and button_text onto these nullable texts,
 * each defaulting to null.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class AfterSubmittedDto(
    @SerializedName("primary_text")
    val primaryText: String? = null,
    @SerializedName("secondry_text")
    val secondaryText: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
)
