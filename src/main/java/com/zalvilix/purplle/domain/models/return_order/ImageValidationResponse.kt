/*
 * Holds the outcome of validating one uploaded image.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ImageValidationResponse(
    val imageId: Long? = null,
    val validationStatus: String? = null,
    val validationMessage: String? = null
)
