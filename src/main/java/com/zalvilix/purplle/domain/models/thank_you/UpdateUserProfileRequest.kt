/*
 * Holds the thank-you page flag and dob for a profile update and copies them into the request body
 * DTO.
 */
package com.zalvilix.purplle.domain.models.thank_you

import com.zalvilix.purplle.data.dto.thank_you.UpdateUserProfileRequestBodyDto

data class UpdateUserProfileRequest(
    val isThankYouPage: Boolean = false,
    val dob: String? = null,
) {
    /**
     * Both fields pass through unchanged, so a null dob stays null in the body.
     */
    fun toUpdateUserProfileRequestBodyDto(): UpdateUserProfileRequestBodyDto {
        return UpdateUserProfileRequestBodyDto(
            isThankYouPage = isThankYouPage,
            dob = dob
        )
    }
}
