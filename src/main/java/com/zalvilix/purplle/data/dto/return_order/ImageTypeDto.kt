/*
 * Holds one image type as parsed by Gson, including any images already uploaded for it, and
 * converts it into the domain ImageType together with those images.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.google.gson.annotations.SerializedName

data class ImageTypeDto(
    @field:SerializedName("image_type_id")
    val imageTypeId: Long? = null,
    @field:SerializedName("image_type_name")
    val imageTypeName: String? = null,
    @field:SerializedName("image_type_text")
    val imageTypeText: String? = null,
    @field:SerializedName("image_type_description")
    val imageTypeDescription: String? = null,
    @field:SerializedName("sample_image_url")
    val sampleImageUrl: String? = null,
    @field:SerializedName("upload_note")
    val uploadNote: List<String?>? = null,
    @field:SerializedName("number_of_images")
    val numberOfImages: Int? = null,
    @field:SerializedName("is_reupload")
    val isReupload: Boolean? = null,
    @field:SerializedName("note")
    val note: String? = null,
    @field:SerializedName("images")
    val images: List<ReturnImageDto>? = null
){
    fun toImageType() : ImageType {
        // Null entries in uploadNote are dropped and a missing list becomes empty, while a missing
        // images list stays null and a missing isReupload counts as false. The arguments are
        // positional, so their order must match the ImageType constructor.
        return ImageType(imageTypeId, imageTypeName, imageTypeText, imageTypeDescription, sampleImageUrl, uploadNote?.filterNotNull() ?: emptyList(), images?.map { it.toReturnImage() }, numberOfImages, note, isReuploadImageType = isReupload ?: false)
    }
}
