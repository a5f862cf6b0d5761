package com.zalvilix.purplle.domain.models.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 value is a snake_case key distinct from its property name, so renaming a property
 * leaves that key unchanged.
 */
data class ButtonInfo(
    @field:b_2("background_color")
    val backgroundColor: String?,
    @field:b_2("border_color")
    val borderColor: String?,
    @field:b_2("button_text")
    val buttonText: String?,
    @field:b_2("deep_link")
    val deepLink: String?,
    @field:b_2("icon_url")
    val iconUrl: String?,
    @field:b_2("text_color1")
    val textColor1: String?,
    @field:b_2("text_color2")
    val textColor2: String?,
    @field:b_2("web_url")
    val webUrl: String?
)
