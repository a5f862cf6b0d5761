package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so callers must handle missing text, URL or deeplink.
 */
data class TrackDto(
	@b_2("button_text")
	val buttonText: String? = null,

	@b_2("button_url")
	val buttonUrl: String? = null,

	@b_2("button_deeplink")
	val buttonDeeplink: String? = null
)
