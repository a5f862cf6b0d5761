/*
 * Holds one product entry that Gson fills from JSON: identity, images, names, cart and selection
 * flags, stock, prices, category, brand and preload media; RangeWidgetDto carries a list of these
 * as its items.
 */
package com.zalvilix.purplle.compose.views.range.dto

import com.zalvilix.purplle.model.video.Video
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an absent JSON key leaves it null; prices
 * arrive as strings, and isInCart is an Int while isSelected is a Boolean.
 */
data class ItemDto(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("active") val active: String? = null,
    @field:SerializedName("mobile_image_url") val mobileImageUrl: String? = null,
    @field:SerializedName("white_small_image_url_235") val whiteSmallImageUrl: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("range_name") val rangeName: String? = null,
    @field:SerializedName("use_case") val useCase: String? = null,
    @field:SerializedName("isincart") val isInCart: Int? = null,
    @field:SerializedName("is_selected") val isSelected: Boolean? = null,
    @field:SerializedName("link_deeplink") val linkDeeplink: String? = null,
    @field:SerializedName("stock_status") val stockStatus: String? = null,
    @field:SerializedName("x_id") val xId: String? = null,
    @field:SerializedName("our_price") val ourPrice: String? = null,
    @field:SerializedName("price") val price: String? = null,
    @field:SerializedName("category_id") val categoryId: String? = null,
    @field:SerializedName("category_name") val categoryName: String? = null,
    @field:SerializedName("brand_id") val brandId: String? = null,
    @field:SerializedName("brand_name") val brandName: String? = null,
    @field:SerializedName("pdp_preload_media") val pdpPreloadMedia: List<Video>? = null
)
