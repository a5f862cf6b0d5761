/*
 * Groups a routine widget's title, style, type and ids with its list of RoutineItemDto entries;
 * every field may be null, so a missing items key gives null rather than an empty list.
 */
package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.google.gson.annotations.SerializedName

data class RoutineWidgetDto(
    @SerializedName("items") val items: List<RoutineItemDto>? = null,
    @SerializedName("style") val style: String? = null,
    @SerializedName("title") val title: TitleDto? = null,
    @SerializedName("widget_id") val widgetId: String? = null,
    @SerializedName("widget_type") val widgetType: String? = null,
    @SerializedName("x_id") val xId: String? = null
)
