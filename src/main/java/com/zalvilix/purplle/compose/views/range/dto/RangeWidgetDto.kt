package com.zalvilix.purplle.compose.views.range.dto

import com.google.gson.annotations.SerializedName as Json

/**
 * items defaults to null, so readers must tell an absent list from an empty one.
 */
data class RangeWidgetDto(
    @field:Json("widget_id") val widgetId: String? = null,
    @field:Json("widget_type") val widgetType: String? = null,
    @field:Json("api_url") val apiUrl: String? = null,
    @field:Json("items") val items: List<ItemDto>? = null,
    @field:Json("load_type") val loadType: String? = null,
    @field:Json("title") val title: String? = null,
    @field:Json("x_id") val xId: String? = null
)
