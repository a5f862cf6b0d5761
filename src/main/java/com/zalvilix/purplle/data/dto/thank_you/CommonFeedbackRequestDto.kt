package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as b_2

/**
 * Rating defaults to 0 rather than null; every other field defaults to null.
 */
data class CommonFeedbackRequestDto(
    @b_2("type")
    val type: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("module")
    val module: String? = null,
    @b_2("module_id")
    val moduleId: String? = null,
    @b_2("rating")
    val rating: Int?=0,
    @b_2("comment")
    val comments: List<String>? = null

)
