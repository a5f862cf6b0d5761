/*
 * Describes one range widget from a JSON response, mapped by Gson through each field's serialized
 * name.
 */
package com.zalvilix.purplle.compose.views.range.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null; items holds the widget's ItemDto entries and stays null when the
 * key is absent.
 */
data class RangeWidgetDto(
    @field:SerializedName("widget_id") val widgetId: String? = null,
    @field:SerializedName("widget_type") val widgetType: String? = null,
    @field:SerializedName("api_url") val apiUrl: String? = null,
    @field:SerializedName("items") val items: List<ItemDto>? = null,
    @field:SerializedName("load_type") val loadType: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("x_id") val xId: String? = null
)
