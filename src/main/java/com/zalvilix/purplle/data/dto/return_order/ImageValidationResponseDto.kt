package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ImageValidationResponse
import com.google.gson.annotations.SerializedName as b_2

data class ImageValidationResponseDto(
    @field:b_2("image_id")
    val imageId: Long? = null,
    @field:b_2("validation_status")
    val validationStatus: String? = null,
    @field:b_2("validation_message")
    val validationMessage: String? = null,
){
    fun toImageValidationResponse(): ImageValidationResponse {
        // Copies each field by name without checking it, so nulls pass straight through and
        // validationStatus is not interpreted here.
        return ImageValidationResponse(
            imageId = imageId,
            validationStatus = validationStatus,
            validationMessage = validationMessage,
        )
    }
}
