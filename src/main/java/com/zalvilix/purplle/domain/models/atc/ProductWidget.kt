/*
 * Immutable, all-nullable product record covering brand, category, name, prices and stock, nested
 * by AddItemResponse.
 */
package com.zalvilix.purplle.domain.models.atc

/**
 * Prices are Int values, and flags such as isAddedToCart are Int rather than Boolean.
 */
data class ProductWidget(
    val brandId: String?,
    val brandName: String?,
    val categoryId: String?,
    val categoryName: String?,
    val currency: String?,
    val id: Int?,
    val isAddedToCart: Int?,
    val isEliteMembership: Int?,
    val name: String?,
    val offerPrice: Int?,
    val ourPrice: Int?,
    val price: Int?,
    val productSku: String?,
    val status: String?,
    val stockStatus: Int?,
    val variantName: String?,
) {
}
