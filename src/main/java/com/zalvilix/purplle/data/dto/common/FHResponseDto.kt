package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable. lastBuyDate is Any? because its type is not fixed, and fromCache is an
 * Int, not a Boolean.
 */
data class FHResponseDto(
    @b_2("cache")
    val cacheDto: CacheDto?,
    @b_2("from_cache")
    val fromCache: Int?,
    @b_2("homepage_segmentation_log_slug")
    val homepageSegmentationLogSlug: String?,
    @b_2("last_buy_date")
    val lastBuyDate: Any?,
    @b_2("meta")
    val metaDataDto: MetaDataDto?,
    @b_2("page_title")
    val pageTitle: String?,
    @b_2("page_type")
    val pageType: String?,
    @b_2("page_type_value")
    val pageTypeValue: String?,
    @b_2("segment")
    val segment: String?,
    @b_2("status")
    val status: String?,
    @b_2("views")
    val viewDtos: List<ViewDto>?,
    @b_2("x_id")
    val xId: String?,
    @b_2("event_data")
    val eventData: EventDataDto?
)
