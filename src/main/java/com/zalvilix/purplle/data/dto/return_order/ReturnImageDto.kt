/*
 * Holds a return image parsed by Gson and maps it to the domain model, keeping missing values
 * null.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnImage

import com.google.gson.annotations.SerializedName

data class ReturnImageDto(
    @SerializedName("id") val imageId: Long? = null,
    @SerializedName("url") val imagePath: String? = null
) {
    /**
     * imagePath is passed on as imageUrl.
     */
    fun toReturnImage() = ReturnImage(
        imageId = imageId,
        imageUrl = imagePath
    )
}
