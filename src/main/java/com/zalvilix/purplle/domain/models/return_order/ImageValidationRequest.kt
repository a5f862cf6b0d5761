/*
 * Carries one image for validation and maps itself to the data-layer request object.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.zalvilix.purplle.data.dto.return_order.ImageValidationRequestDto

data class ImageValidationRequest(
    val srId: String? = null,
    val imageUrl: String? = null,
    val imageType: String? = null,
    val source: String? = null,
    val imageMetaData: ImageMetaData? = null
){
    /**
     * Copies each field unchanged; the metadata is converted only when present, otherwise the
     * request object gets null.
     */
    fun toImageValidationRequestDto(): ImageValidationRequestDto{
        return ImageValidationRequestDto(
            srId = srId,
            imageUrl = imageUrl,
            imageType = imageType,
            source = source,
            imageMetaDataDto = imageMetaData?.toImageMetaDataDto()
        )
    }
}
