/*
 * Carries a text label and a link parsed by Gson; either may be null.
 */
package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

data class MoreOptionsDto(
    @SerializedName("link")
    val link: String?,
    @SerializedName("text")
    val text: String?
)
