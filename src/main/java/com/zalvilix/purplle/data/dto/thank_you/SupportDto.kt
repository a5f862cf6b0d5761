/*
 * Carries a support button's label with a web URL and a deeplink as targets, each null when
 * absent.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class SupportDto(
    @field:SerializedName("button_text") val buttonText: String? = null,
    @field:SerializedName("button_url") val buttonUrl: String? = null,
    @field:SerializedName("button_deeplink") val buttonDeeplink: String? = null
)
