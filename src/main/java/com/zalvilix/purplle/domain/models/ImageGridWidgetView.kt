/*
 * Holds the display state of one image-grid widget in read-only properties whose defaults leave
 * widgetId as the only required argument.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto

/**
 * Only widgetId, isActive, viewDto and isAsyncView go to the WidgetView constructor; this class
 * supplies the other overridden values itself, such as viewType "image_grid".
 */
data class ImageGridWidgetView(
    override val viewType: String = "image_grid",
    override val viewHeight: Float = 1f,
    override val widgetId: String,
    override val apiUrl: String?=null,
    override val isActive: Boolean = true,
    override val isAsyncView: Boolean = false,
    override val isLoading: Boolean = false,
    override val viewDto: ViewDto? = null,
    override val background: String? = null,
    override val backgroundUrl: String? = null,
    val title: String? = null,
    val styleVariant: Float? = 1f,
    val gridItemUis: List<GridItemUi>? = emptyList(),
    val aspectRatio: Float? = 1f,
    val isPadding: Boolean = false,
) : WidgetView(
    widgetId = widgetId,
    isActive = isActive,
    viewDto = viewDto,
    isAsyncView = isAsyncView
)
