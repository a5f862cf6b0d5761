/*
 * Describes one required return image kind with its sample, notes, uploads and error details.
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * With defaults alone it is editable, not in error, not a re-upload, and has no upload notes.
 */
data class ImageType(
    val id: Long? = null,
    val imageType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val sampleImageUrl: String? = null,
    val uploadImageNote: List<String> = emptyList(),
    val uploadedImages: List<ReturnImage>? = null,
    val numberOfImages: Int? = null,
    val note : String? = null,
    val isEditable : Boolean = true,
    val isError : Boolean = false,
    val errorImageUrl : String? = null,
    val errorMessage : String? = null,
    val isReuploadImageType : Boolean = false
)
