package com.zalvilix.purplle.data.dto.atc

import com.zalvilix.purplle.domain.models.atc.ProductWidget
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so missing JSON keys become null rather than failing. Each JsonKey
 * names the exact wire key, and the five trailing fields may be omitted when building this
 * directly.
 */
data class ProductWidgetDto(
    @JsonKey("brand_id")
    val brandId: String?,
    @JsonKey("brand_name")
    val brandName: String?,
    @JsonKey("category_id")
    val categoryId: String?,
    @JsonKey("category_name")
    val categoryName: String?,
    @JsonKey("currency")
    val currency: String?,
    @JsonKey("id")
    val id: Int?,
    @JsonKey("is_added_to_cart")
    val isAddedToCart: Int?,
    @JsonKey("is_elite_membership")
    val isEliteMembership: Int?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("offer_price")
    val offerPrice: Int?,
    @JsonKey("our_price")
    val ourPrice: Int?,
    @JsonKey("price")
    val price: Int?,
    @JsonKey("product_sku")
    val productSku: String?,
    @JsonKey("status")
    val status: String?,
    @JsonKey("stock_status")
    val stockStatus: Int?,
    @JsonKey("variant_name")
    val variantName: String?,
    @JsonKey("l2_category_name")
    val categoryL2: String? = null,
    @JsonKey("base_id")
    val productBasePackId: String? = null,
    @JsonKey("base_name")
    val productBasePackName: String? = null,
    @JsonKey("master_product_id")
    val masterProductCode: String? = null,
    @JsonKey("l1_category_name")
    val categoryL1: String? = null
){
    /**
     * Copies only the sixteen fields without defaults. The l1/l2 category names, base pack id and
     * name, and master product id are not passed, so they never reach ProductWidget from here.
     */
    fun toProductWidget(): ProductWidget {
        // Flags such as isAddedToCart and stockStatus stay Int and pass through unchanged.
        return ProductWidget(
            brandId = brandId,
            brandName = brandName,
            categoryId = categoryId,
            categoryName = categoryName,
            currency = currency,
            id = id,
            isAddedToCart = isAddedToCart,
            isEliteMembership = isEliteMembership,
            name = name,
            offerPrice = offerPrice,
            ourPrice = ourPrice,
            price = price,
            productSku = productSku,
            status = status,
            stockStatus = stockStatus,
            variantName = variantName
        )
    }
}
