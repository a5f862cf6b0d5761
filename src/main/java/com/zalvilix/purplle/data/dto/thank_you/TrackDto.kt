/*
 * Holds an optional button label with a web URL and a deeplink, each read from JSON by Gson.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class TrackDto(
	@SerializedName("button_text")
	val buttonText: String? = null,

	@SerializedName("button_url")
	val buttonUrl: String? = null,

	@SerializedName("button_deeplink")
	val buttonDeeplink: String? = null
)
