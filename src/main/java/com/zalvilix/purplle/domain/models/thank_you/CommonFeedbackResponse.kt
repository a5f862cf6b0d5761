/*
 * Carries a single optional message, which is null unless one is supplied.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class CommonFeedbackResponse(
    val message: String? = null
)
