/*
 * Holds the texts, two links and button details of a gift block, plus a nested AfterSubmittedDto;
 * every field is nullable and defaults to null.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class GiftDto(
    @SerializedName("primary_text")
    val primaryText: String? = null,
    @SerializedName("secondry_text")
    val secondaryText: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("secondry_link")
    val secondaryLink: String? = null,
    @SerializedName("button_icon")
    val buttonIcon: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("after_submited")
    val afterSubmittedDto: AfterSubmittedDto? = null,
)
