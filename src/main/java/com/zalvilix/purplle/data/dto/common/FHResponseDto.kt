/*
 * Gson-mapped page reply: cache settings, metadata, a list of views, event data, the page title
 * and type, and segmentation and status strings.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

/**
 * lastBuyDate is typed Any?, so Gson fills it with whatever JSON shape arrives, and fromCache is a
 * nullable Int rather than a Boolean.
 */
data class FHResponseDto(
    @SerializedName("cache")
    val cacheDto: CacheDto?,
    @SerializedName("from_cache")
    val fromCache: Int?,
    @SerializedName("homepage_segmentation_log_slug")
    val homepageSegmentationLogSlug: String?,
    @SerializedName("last_buy_date")
    val lastBuyDate: Any?,
    @SerializedName("meta")
    val metaDataDto: MetaDataDto?,
    @SerializedName("page_title")
    val pageTitle: String?,
    @SerializedName("page_type")
    val pageType: String?,
    @SerializedName("page_type_value")
    val pageTypeValue: String?,
    @SerializedName("segment")
    val segment: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("views")
    val viewDtos: List<ViewDto>?,
    @SerializedName("x_id")
    val xId: String?,
    @SerializedName("event_data")
    val eventData: EventDataDto?
)
