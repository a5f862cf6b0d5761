package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * isThankYouPage defaults to false and dob to null when omitted.
 */
data class UpdateUserProfileRequestBodyDto(
    @b_2("thankyou") val isThankYouPage: Boolean = false,
    @b_2("dob") val dob: String? = null
)
