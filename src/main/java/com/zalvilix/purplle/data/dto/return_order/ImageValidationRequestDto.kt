/*
 * Gson-annotated payload asking for validation of one uploaded image, pairing its identifiers and
 * type with optional capture metadata.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

/**
 * Every field except the metadata has a default, so callers must pass imageMetaDataDto explicitly,
 * even as null.
 */
data class ImageValidationRequestDto(
    @field:SerializedName("sr_id")
    val srId: String?=null,
    @field:SerializedName("image_url")
    val imageUrl: String?=null,
    @field:SerializedName("image_type")
    val imageType: String?=null,
    @field:SerializedName("source")
    val source: String?=null,
    @field:SerializedName("image_metadata")
    val imageMetaDataDto: ImageMetaDataDto?
)
