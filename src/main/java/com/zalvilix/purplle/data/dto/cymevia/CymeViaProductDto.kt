package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName as b_2

/**
 * The product of a steal-deal offer ("product_details"); every field is nullable.
 */
data class CymeViaProductDto(
    @b_2("product_id") val productId: Int?,
    @b_2("name") val name: String?,
    @b_2("brand_name") val brandName: String?,
    @b_2("category_name") val categoryName: String?,
    @b_2("images") val images: List<Image>?,
    @b_2("secondary_images") val secondaryImages: SecondaryImages?,
    @b_2("price") val price: Int?,
    @b_2("our_price") val ourPrice: Int?,
    @b_2("offer_price") val offerPrice: Int?,
    @b_2("offer_discount") val offerDiscount: Int?,
    @b_2("stock_status") val stockStatus: Int?
)
