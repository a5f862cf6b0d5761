/*
 * Request body with a thank-you flag and an optional date-of-birth string, serialized by Gson.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileRequestBodyDto(
    @SerializedName("thankyou") val isThankYouPage: Boolean = false,
    @SerializedName("dob") val dob: String? = null
)
