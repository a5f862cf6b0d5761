/*
 * Reads the imageurl key via Gson and copies it, possibly null, into the domain
 * UploadImageResponse.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.UploadImageResponse

import com.google.gson.annotations.SerializedName

data class UploadImageResponseDto(
    @SerializedName("imageurl") val imageUrl: String? = null
){
    fun toUploadImageResponse(): UploadImageResponse{
        return UploadImageResponse(imageUrl = imageUrl)
    }
}
