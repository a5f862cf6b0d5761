package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * Some annotation keys differ from the property names, e.g. secondaryText uses "secondry_text";
 * keep the keys exactly as written.
 */
data class GiftDto(
    @b_2("primary_text")
    val primaryText: String? = null,
    @b_2("secondry_text")
    val secondaryText: String? = null,
    @b_2("deeplink")
    val deeplink: String? = null,
    @b_2("secondry_link")
    val secondaryLink: String? = null,
    @b_2("button_icon")
    val buttonIcon: String? = null,
    @b_2("button_text")
    val buttonText: String? = null,
    @b_2("after_submited")
    val afterSubmittedDto: AfterSubmittedDto? = null,
)
