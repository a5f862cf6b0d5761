package com.zalvilix.purplle.data.dto.thank_you

import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileResponse
import com.google.gson.annotations.SerializedName as b_2

/**
 * isDobEditable is nullable, so null stays distinct from false.
 */
data class UpdateUserProfileResponseDto(
    @b_2("status")
    val status: String? = null,

    @b_2("message")
    val message: String? = null,

    @b_2("is_dob_editable")
    val isDobEditable: Boolean? = null,

    @b_2("x_id")
    val xId: String? = null
) {
    /**
     * Copies all four fields unchanged, so nulls reach the domain model as nulls.
     */
    fun toUpdateUserProfileResponse(): UpdateUserProfileResponse = UpdateUserProfileResponse(
        status = status,
        message = message,
        isDobEditable = isDobEditable,
        xId = xId
    )
}
