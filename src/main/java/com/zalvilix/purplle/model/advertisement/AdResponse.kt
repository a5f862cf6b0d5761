package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName as b_2

data class AdResponse(
    @b_2("avg_rating")
    val avgRating: Number? = null,
    @b_2("brand_id")
    val brandId: Int? = null,
    @b_2("brand_name")
    val brandName: String? = null,
    @b_2("category_id")
    val categoryId: Int? = null,
    @b_2("category_name")
    val categoryName: String? = null,
    @b_2("data_pricing")
    val dataPricing: DataPricing? = null,
    @b_2("discount")
    val discount: Number? = null,
    @b_2("discount_price")
    val discountPrice: Number? = null,
    @b_2("grammage")
    val grammage: Grammage? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("images")
    val images: List<Image?>? = null,
    @b_2("link_deeplink")
    val linkDeeplink: String? = null,
    @b_2("link_url")
    val linkUrl: String? = null,
    @b_2("minimum_order_quantity")
    val minimumOrderQuantity: Int? = null,
    @b_2("moq")
    val moq: Int? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("offer_price")
    val offerPrice: Number? = null,
    @b_2("offer_text")
    val offerText: String? = null,
    @b_2("price")
    val price: Number? = null,
    @b_2("primary_image_url")
    val primaryImageUrl: String? = null,
    @b_2("purchase_limit")
    val purchaseLimit: Int? = null,
    @b_2("rating")
    val rating: Number? = null,
    @b_2("rating_count")
    val ratingCount: Int? = null,
    @b_2("review_count")
    val reviewCount: Int? = null,
    @b_2("sku")
    val sku: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("stock_status")
    val stockStatus: Int? = null,
    @b_2("sub_text")
    val subText: String? = null,
    @b_2("text")
    val text: String? = null,
    @b_2("third_party_recommendation")
    val thirdPartyRecommendation: ThirdPartyRecommendation? = null,
    @b_2("thumb_image_url")
    val thumbImageUrl: String? = null,
    @b_2("total_rating")
    val totalRating: Number? = null,
    @b_2("total_review")
    val totalReview: Int? = null
)
