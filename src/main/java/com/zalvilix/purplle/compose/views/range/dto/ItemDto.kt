package com.zalvilix.purplle.compose.views.range.dto

import com.zalvilix.purplle.model.video.Video
import com.google.gson.annotations.SerializedName as Json

data class ItemDto(
    @field:Json("id") val id: String? = null,
    @field:Json("active") val active: String? = null,
    @field:Json("mobile_image_url") val mobileImageUrl: String? = null,
    @field:Json("white_small_image_url_235") val whiteSmallImageUrl: String? = null,
    @field:Json("name") val name: String? = null,
    @field:Json("range_name") val rangeName: String? = null,
    @field:Json("use_case") val useCase: String? = null,
    @field:Json("isincart") val isInCart: Int? = null,
    @field:Json("is_selected") val isSelected: Boolean? = null,
    @field:Json("link_deeplink") val linkDeeplink: String? = null,
    @field:Json("stock_status") val stockStatus: String? = null,
    @field:Json("x_id") val xId: String? = null,
    @field:Json("our_price") val ourPrice: String? = null,
    @field:Json("price") val price: String? = null,
    @field:Json("category_id") val categoryId: String? = null,
    @field:Json("category_name") val categoryName: String? = null,
    @field:Json("brand_id") val brandId: String? = null,
    @field:Json("brand_name") val brandName: String? = null,
    @field:Json("pdp_preload_media") val pdpPreloadMedia: List<Video>? = null
)
