package com.zalvilix.purplle.domain.models.return_order

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value is a snake_case key distinct from its property name, so renaming a property
 * leaves that key unchanged.
 */
data class ButtonInfo(
    @field:SerializedName("background_color")
    val backgroundColor: String?,
    @field:SerializedName("border_color")
    val borderColor: String?,
    @field:SerializedName("button_text")
    val buttonText: String?,
    @field:SerializedName("deep_link")
    val deepLink: String?,
    @field:SerializedName("icon_url")
    val iconUrl: String?,
    @field:SerializedName("text_color1")
    val textColor1: String?,
    @field:SerializedName("text_color2")
    val textColor2: String?,
    @field:SerializedName("web_url")
    val webUrl: String?
)
