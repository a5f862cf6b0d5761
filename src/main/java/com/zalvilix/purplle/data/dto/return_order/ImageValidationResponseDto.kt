/*
 * Gson-mapped result of validating one image, which toImageValidationResponse copies field by
 * field into the domain model.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ImageValidationResponse
import com.google.gson.annotations.SerializedName

data class ImageValidationResponseDto(
    @field:SerializedName("image_id")
    val imageId: Long? = null,
    @field:SerializedName("validation_status")
    val validationStatus: String? = null,
    @field:SerializedName("validation_message")
    val validationMessage: String? = null,
){
    /**
     * Copies each nullable value unchanged and by name, so missing JSON fields stay null in the
     * domain object rather than getting defaults.
     */
    fun toImageValidationResponse(): ImageValidationResponse {
        return ImageValidationResponse(
            imageId = imageId,
            validationStatus = validationStatus,
            validationMessage = validationMessage,
        )
    }
}
