package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * The product of a steal-deal offer ("product_details"); every field is nullable.
 */
data class CymeViaProductDto(
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("brand_name") val brandName: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("images") val images: List<Image>?,
    @SerializedName("secondary_images") val secondaryImages: SecondaryImages?,
    @SerializedName("price") val price: Int?,
    @SerializedName("our_price") val ourPrice: Int?,
    @SerializedName("offer_price") val offerPrice: Int?,
    @SerializedName("offer_discount") val offerDiscount: Int?,
    @SerializedName("stock_status") val stockStatus: Int?
)
