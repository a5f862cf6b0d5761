/*
 * Profile update reply; fields default to null, isDobEditable to false.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class UpdateUserProfileResponse(
    val status: String? = null,
    val message: String? = null,
    val isDobEditable: Boolean? = false,
    val xId: String? = null
)
