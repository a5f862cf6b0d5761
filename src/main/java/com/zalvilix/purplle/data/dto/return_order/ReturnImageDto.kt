package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnImage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Maps the JSON keys "id" and "url" to imageId and imagePath.
 */
data class ReturnImageDto(
    @b_2("id") val imageId: Long? = null,
    @b_2("url") val imagePath: String? = null
) {
    fun toReturnImage() = ReturnImage(
        imageId = imageId,
        imageUrl = imagePath
    )
}
