/*
 * Domain-level feedback submission that converts itself into the data-layer DTO.
 */
package com.zalvilix.purplle.domain.models.thank_you

import com.zalvilix.purplle.data.dto.thank_you.CommonFeedbackRequestDto

data class CommonFeedbackRequest(
    val type: String? = null,
    val email: String? = null,
    val module: String? = null,
    val moduleId: String? = null,
    val rating: Int? = 0,
    val comments: List<String>? = null,
) {
    /**
     * Copies each field unchanged; an omitted rating reaches the DTO as 0, while other omitted
     * fields stay null.
     */
    fun toCommonFeedbackRequestDto(): CommonFeedbackRequestDto {
        return CommonFeedbackRequestDto(
            type = type,
            email = email,
            module = module,
            moduleId = moduleId,
            rating = rating,
            comments = comments
        )
    }
}
