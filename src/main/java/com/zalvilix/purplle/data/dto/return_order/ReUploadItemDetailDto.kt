/*
 * Holds one return item's image re-upload details as Gson reads them from JSON, then converts them
 * into the domain ReUploadItemDetail. The nested image types and refund tooltip are converted by
 * their own DTO mappers.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReUploadItemDetail
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that property null instead
 * of failing the parse.
 */
data class ReUploadItemDetailDto(
    @SerializedName("sr_id") val srId: Long? = null,
    @SerializedName("orderitem_id") val orderItemId: Long? = null,
    @SerializedName("product_id") val productId: Long? = null,
    @SerializedName("product_name") val name: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("subreason") val subReason: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("number_of_images") val noOfImages: Int? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("number_of_invalid_images") val noOfInvalidImages: Int? = null,
    @SerializedName("image_type_uploaded") val imageTypeUploaded: String? = null,
    @SerializedName("image_types") val imageTypes: List<ImageTypeDto>? = null,
    @SerializedName("refund_tooltip") val toolTipDetailsDto: ToolTipDetailsDto? = null
){
    /**
     * Arguments are passed by position, so their order must match ReUploadItemDetail's
     * constructor; quantity comes right after price here, unlike the field order above. A null
     * image-type list or tooltip stays null rather than becoming empty.
     */
    fun toReUploadItemDetail() = ReUploadItemDetail(
        srId, orderItemId, productId, name, note, thumbnailUrl, price, quantity, reason, subReason,
        description, noOfImages, noOfInvalidImages, imageTypeUploaded,
        imageTypes?.map { it.toImageType() },
        toolTipDetailsDto?.toToolTipDetails()
    )
}
