/*
 * Holds one product widget as Gson reads it from a response and turns it into the domain
 * ProductWidget through toProductWidget. Data moves one way: JSON keys fill this class, then the
 * mapper copies values across. No state is kept between calls, so the mapper can run any number of
 * times on the same instance.
 */
package com.zalvilix.purplle.data.dto.atc

import com.zalvilix.purplle.domain.models.atc.ProductWidget
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing JSON keys become null rather than failing. Each SerializedName
 * names the exact wire key, and the five trailing fields may be omitted when building this
 * directly.
 */
data class ProductWidgetDto(
    @SerializedName("brand_id")
    val brandId: String?,
    @SerializedName("brand_name")
    val brandName: String?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_added_to_cart")
    val isAddedToCart: Int?,
    @SerializedName("is_elite_membership")
    val isEliteMembership: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("offer_price")
    val offerPrice: Int?,
    @SerializedName("our_price")
    val ourPrice: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("product_sku")
    val productSku: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("stock_status")
    val stockStatus: Int?,
    @SerializedName("variant_name")
    val variantName: String?,
    @SerializedName("l2_category_name")
    val categoryL2: String? = null,
    @SerializedName("base_id")
    val productBasePackId: String? = null,
    @SerializedName("base_name")
    val productBasePackName: String? = null,
    @SerializedName("master_product_id")
    val masterProductCode: String? = null,
    @SerializedName("l1_category_name")
    val categoryL1: String? = null
){
    /**
     * Builds a new ProductWidget from the sixteen fields that have no default. The five defaulted
     * ones (categoryL2, productBasePackId, productBasePackName, masterProductCode, categoryL1) are
     * not passed, so values they hold never reach the domain model.
     */
    fun toProductWidget(): ProductWidget {
        // Named arguments put each value on the matching parameter whatever the order, and nulls
        // go through unchanged: a missing offer_price key gives offerPrice = null in the result.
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
