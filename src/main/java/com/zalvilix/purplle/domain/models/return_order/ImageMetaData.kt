/*
 * Nullable image metadata that converts to its DTO counterpart.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.zalvilix.purplle.data.dto.return_order.ImageMetaDataDto

data class ImageMetaData(
    val filename: String? = null,
    val capturedTime: String? = null,
    val deviceName: String? = null
) {
    /**
     * Arguments are passed by position, so the DTO constructor order matters.
     */
    fun toImageMetaDataDto(): ImageMetaDataDto {
        return ImageMetaDataDto(filename, capturedTime, deviceName)
    }
}
