package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null when the argument is omitted.
 */
data class AfterSubmittedDto(
    @b_2("primary_text")
    val primaryText: String? = null,
    @b_2("secondry_text")
    val secondaryText: String? = null,
    @b_2("button_text")
    val buttonText: String? = null,
)
