package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.zalvilix.purplle.model.video.Video
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable and default to null, so an item with any key missing still builds.
 * Prices, discount and ratings are kept as strings, so any arithmetic must parse them and handle
 * null or non-numeric text.
 */
data class RoutineItemDto(
    @b_2("id") val id: String? = null,
    @b_2("mobile_image_url") val mobileImageUrl: String? = null,
    @b_2("white_small_image_url_235") val whiteSmallImageUrl: String? = null,
    @b_2("name") val name: TitleDto? = null,
    @b_2("use_case") val useCase: String? = null,
    @b_2("is_selected") val isSelected: Boolean? = null,
    @b_2("link_deeplink") val linkDeeplink: String? = null,
    @b_2("stock_status") val stockStatus: String? = null,
    @b_2("x_id") val xId: String? = null,
    @b_2("total_discount") val discount: String? = null,
    @b_2("avg_rating") val avgRating: String? = null,
    @b_2("total_rating") val totalRating: String? = null,
    @b_2("our_price") val ourPrice: String? = null,
    @b_2("price") val price: String? = null,
    @b_2("category_id") val categoryId: String? = null,
    @b_2("category_name") val categoryName: String? = null,
    @b_2("brand_id") val brandId: String? = null,
    @b_2("brand_name") val brandName: String? = null,
    @b_2("step_name") val stepName: String? = null,
    @b_2("pdp_preload_media") val pdpPreloadMedia: List<Video>? = null
)
