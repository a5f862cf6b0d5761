/*
 * Holds one routine item as Gson reads it from JSON, with each property bound to a JSON key by
 * SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves that property null and every reader must handle that case.
 */
package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.zalvilix.purplle.model.video.Video
import com.google.gson.annotations.SerializedName

/**
 * Prices, discount and ratings arrive as strings, so any arithmetic on them needs parsing first;
 * the name reuses TitleDto, and the discount property reads the total_discount key.
 */
data class RoutineItemDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("mobile_image_url") val mobileImageUrl: String? = null,
    @SerializedName("white_small_image_url_235") val whiteSmallImageUrl: String? = null,
    @SerializedName("name") val name: TitleDto? = null,
    @SerializedName("use_case") val useCase: String? = null,
    @SerializedName("is_selected") val isSelected: Boolean? = null,
    @SerializedName("link_deeplink") val linkDeeplink: String? = null,
    @SerializedName("stock_status") val stockStatus: String? = null,
    @SerializedName("x_id") val xId: String? = null,
    @SerializedName("total_discount") val discount: String? = null,
    @SerializedName("avg_rating") val avgRating: String? = null,
    @SerializedName("total_rating") val totalRating: String? = null,
    @SerializedName("our_price") val ourPrice: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("brand_id") val brandId: String? = null,
    @SerializedName("brand_name") val brandName: String? = null,
    @SerializedName("step_name") val stepName: String? = null,
    @SerializedName("pdp_preload_media") val pdpPreloadMedia: List<Video>? = null
)
