/*
 * Carries nullable feedback fields that Gson reads and writes under the snake_case keys shown.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class CommonFeedbackRequestDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("module")
    val module: String? = null,
    @SerializedName("module_id")
    val moduleId: String? = null,
    @SerializedName("rating")
    val rating: Int?=0,
    @SerializedName("comment")
    val comments: List<String>? = null

)
