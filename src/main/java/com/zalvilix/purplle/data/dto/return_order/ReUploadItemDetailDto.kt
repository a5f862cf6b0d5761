package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReUploadItemDetail
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so any key can be absent; a null imageTypes or tooltip stays null
 * after mapping.
 */
data class ReUploadItemDetailDto(
    @b_2("sr_id") val srId: Long? = null,
    @b_2("orderitem_id") val orderItemId: Long? = null,
    @b_2("product_id") val productId: Long? = null,
    @b_2("product_name") val name: String? = null,
    @b_2("note") val note: String? = null,
    @b_2("thumbnail_url") val thumbnailUrl: String? = null,
    @b_2("price") val price: Double? = null,
    @b_2("reason") val reason: String? = null,
    @b_2("subreason") val subReason: String? = null,
    @b_2("description") val description: String? = null,
    @b_2("number_of_images") val noOfImages: Int? = null,
    @b_2("quantity") val quantity: Int? = null,
    @b_2("number_of_invalid_images") val noOfInvalidImages: Int? = null,
    @b_2("image_type_uploaded") val imageTypeUploaded: String? = null,
    @b_2("image_types") val imageTypes: List<ImageTypeDto>? = null,
    @b_2("refund_tooltip") val toolTipDetailsDto: ToolTipDetailsDto? = null
){
    /**
     * Arguments are positional, so their order must track the ReUploadItemDetail constructor;
     * quantity goes right after price here, not where the fields list it.
     */
    fun toReUploadItemDetail() = ReUploadItemDetail(
        srId, orderItemId, productId, name, note, thumbnailUrl, price, quantity, reason, subReason,
        description, noOfImages, noOfInvalidImages, imageTypeUploaded,
        imageTypes?.map { it.toImageType() },
        toolTipDetailsDto?.toToolTipDetails()
    )
}
