package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so a button may lack a URL or deeplink.
 */
data class SupportDto(
    @field:JsonName("button_text") val buttonText: String? = null,
    @field:JsonName("button_url") val buttonUrl: String? = null,
    @field:JsonName("button_deeplink") val buttonDeeplink: String? = null
)
