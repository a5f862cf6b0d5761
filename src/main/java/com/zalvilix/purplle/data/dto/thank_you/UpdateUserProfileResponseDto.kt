/*
 * Receives the profile-update reply parsed by Gson, where every field is nullable, and maps it
 * into the domain UpdateUserProfileResponse.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileResponse
import com.google.gson.annotations.SerializedName

data class UpdateUserProfileResponseDto(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("is_dob_editable")
    val isDobEditable: Boolean? = null,

    @SerializedName("x_id")
    val xId: String? = null
) {
    /**
     * Copies all four fields unchanged, nulls included, so callers must still handle missing
     * values.
     */
    fun toUpdateUserProfileResponse(): UpdateUserProfileResponse = UpdateUserProfileResponse(
        status = status,
        message = message,
        isDobEditable = isDobEditable,
        xId = xId
    )
}
