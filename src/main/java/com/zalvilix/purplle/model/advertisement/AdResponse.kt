/*
 * Holds one advertised product as Gson parses it from JSON, with each property bound to a
 * snake_case key through @SerializedName. The pricing, grammage, image and third-party
 * recommendation objects are parsed into their own nested types. Every property is nullable and
 * defaults to null, so a missing key leaves null instead of failing.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class AdResponse(
    @SerializedName("avg_rating")
    val avgRating: Number? = null,
    @SerializedName("brand_id")
    val brandId: Int? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("category_id")
    val categoryId: Int? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("data_pricing")
    val dataPricing: DataPricing? = null,
    @SerializedName("discount")
    val discount: Number? = null,
    @SerializedName("discount_price")
    val discountPrice: Number? = null,
    @SerializedName("grammage")
    val grammage: Grammage? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("images")
    val images: List<Image?>? = null,
    @SerializedName("link_deeplink")
    val linkDeeplink: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("minimum_order_quantity")
    val minimumOrderQuantity: Int? = null,
    @SerializedName("moq")
    val moq: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("offer_price")
    val offerPrice: Number? = null,
    @SerializedName("offer_text")
    val offerText: String? = null,
    @SerializedName("price")
    val price: Number? = null,
    @SerializedName("primary_image_url")
    val primaryImageUrl: String? = null,
    @SerializedName("purchase_limit")
    val purchaseLimit: Int? = null,
    @SerializedName("rating")
    val rating: Number? = null,
    @SerializedName("rating_count")
    val ratingCount: Int? = null,
    @SerializedName("review_count")
    val reviewCount: Int? = null,
    @SerializedName("sku")
    val sku: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("stock_status")
    val stockStatus: Int? = null,
    @SerializedName("sub_text")
    val subText: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("third_party_recommendation")
    val thirdPartyRecommendation: ThirdPartyRecommendation? = null,
    @SerializedName("thumb_image_url")
    val thumbImageUrl: String? = null,
    @SerializedName("total_rating")
    val totalRating: Number? = null,
    @SerializedName("total_review")
    val totalReview: Int? = null
)
