package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Items may be null as well as empty, so callers must handle both.
 */
data class RoutineWidgetDto(
    @b_2("items") val items: List<RoutineItemDto>? = null,
    @b_2("style") val style: String? = null,
    @b_2("title") val title: TitleDto? = null,
    @b_2("widget_id") val widgetId: String? = null,
    @b_2("widget_type") val widgetType: String? = null,
    @b_2("x_id") val xId: String? = null
)
