package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * imageMetaDataDto has no default, so every caller must pass it, even as null.
 */
data class ImageValidationRequestDto(
    @field:b_2("sr_id")
    val srId: String?=null,
    @field:b_2("image_url")
    val imageUrl: String?=null,
    @field:b_2("image_type")
    val imageType: String?=null,
    @field:b_2("source")
    val source: String?=null,
    @field:b_2("image_metadata")
    val imageMetaDataDto: ImageMetaDataDto?
)
